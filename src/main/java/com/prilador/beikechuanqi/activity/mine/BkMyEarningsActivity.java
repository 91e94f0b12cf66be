package com.prilador.beikechuanqi.activity.mine;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (我的收益): this build has no content for it.
 */
public class BkMyEarningsActivity extends PlainActivity {
}
