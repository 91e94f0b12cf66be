package com.prilador.beikechuanqi.activity.h5;

/**
 * A web page opened for service and merchant pages (extra "url"), as WebViewActivity.
 */
public class PayWebActivity extends WebViewActivity {
}
