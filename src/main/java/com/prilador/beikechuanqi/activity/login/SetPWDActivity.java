package com.prilador.beikechuanqi.activity.login;

import com.prilador.beikechuanqi.activity.PlainActivity;

/**
 * Plain screen (设置密码): this build has no content for it.
 */
public class SetPWDActivity extends PlainActivity {
}
