package com.prilador.beikechuanqi.activity.mine;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * 关于我们 (opened by MineJumpUtil.jumpToAboutActivity).
 */
public class AboutActivity extends PlainActivity {
}
