/*
 * Immutable pair that tells whether a login succeeded and carries its message text.
 */
package com.prilador.beikechuanqi.activity.login.bean;

public class LoginMessage {
    private boolean isLogin;
    private String msg;

    public LoginMessage(boolean mIsLogin, String mMsg) {
        this.isLogin = mIsLogin;
        this.msg = mMsg;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getMsg() {
        return msg;
    }
}
