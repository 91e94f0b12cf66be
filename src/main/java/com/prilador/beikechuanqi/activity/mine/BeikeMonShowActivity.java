package com.prilador.beikechuanqi.activity.mine;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (贝壳妈妈): this build has no content for it.
 */
public class BeikeMonShowActivity extends PlainActivity {
}
