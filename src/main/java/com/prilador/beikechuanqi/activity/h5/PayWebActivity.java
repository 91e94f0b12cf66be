package com.prilador.beikechuanqi.activity.h5;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (网页): this build has no content for it.
 */
public class PayWebActivity extends PlainActivity {
}
