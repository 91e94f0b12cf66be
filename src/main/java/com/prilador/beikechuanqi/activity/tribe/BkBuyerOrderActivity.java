package com.prilador.beikechuanqi.activity.tribe;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (我的求购): this build has no content for it.
 */
public class BkBuyerOrderActivity extends PlainActivity {
}
