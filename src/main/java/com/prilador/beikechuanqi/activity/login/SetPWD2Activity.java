package com.prilador.beikechuanqi.activity.login;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (修改登录密码): this build has no content for it.
 */
public class SetPWD2Activity extends PlainActivity {
}
