package com.prilador.beikechuanqi.activity.login.view;

import com.prilador.beikechuanqi.wxapi.model.WXUserInfoBean;

/**
 * What LoginPresenter and WXPresenter report to their screen.
 */
public interface ILoginView {

    /** Logged in (or, for a logged-in member, WeChat bound). */
    void onLoginSuccess();

    /** The WeChat account has no member yet: a mobile has to be bound to it. */
    void onBindingMobile(WXUserInfoBean bean);

    void restartLogin();

    void onGetCustomerSuccess();

    /** The login SMS was sent; 311: the mobile belongs to a member. */
    void requestSMSSuccess(int code);

    /**
     * A failed request with the server's code and message, or the answer of
     * requestUserHasSetPwd: "1301" no password set, "1302" password set, "1303" no such user.
     */
    void onError(String code, String msg);
}
