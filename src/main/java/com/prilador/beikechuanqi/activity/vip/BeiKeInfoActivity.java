package com.prilador.beikechuanqi.activity.vip;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (贝壳明细): this build has no content for it.
 */
public class BeiKeInfoActivity extends PlainActivity {
}
