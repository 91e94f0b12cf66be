package com.prilador.beikechuanqi.activity.order;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (话费充值): this build has no content for it.
 */
public class MobileChargesOrderActivity extends PlainActivity {
}
