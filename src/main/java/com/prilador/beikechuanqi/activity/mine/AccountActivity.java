package com.prilador.beikechuanqi.activity.mine;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * 个人信息 (opened by MineJumpUtil.jumpToAccountActivity).
 */
public class AccountActivity extends PlainActivity {
}
