package com.prilador.beikechuanqi.activity.vip;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (会员): this build has no content for it.
 */
public class BkVipActivity extends PlainActivity {
}
