package com.prilador.beikechuanqi.activity.login.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilador.beikechuanqi.activity.login.model.LoginModel;
import com.prilador.beikechuanqi.activity.login.view.ILoginView;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.wxapi.model.WXUserInfoBean;

/**
 * Login by mobile: checks the number, asks the server about the member behind it and binds
 * WeChat to the logged-in member, reporting to an ILoginView.
 */
public class LoginPresenter implements LoginModel.Callback {

    private final ILoginView view;
    private final LoginModel model;

    public LoginPresenter(Activity activity, ILoginView view) {
        this.view = view;
        this.model = new LoginModel(activity, this);
    }

    /** A mainland mobile: 11 digits starting with 1. Any other input gets a toast. */
    public boolean isMobileRight(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToastShort("请输入手机号");
            return false;
        }
        if (!mobile.matches("1\\d{10}")) {
            ToastUtil.showToastShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /** Sends the login SMS when the mobile belongs to a member; else the view hears "1303". */
    public void requestIsUser(String mobile) {
        model.requestIsUser(mobile);
    }

    /** The answer reaches the view's onError as "1301", "1302" or "1303" (see ILoginView). */
    public void requestUserHasSetPwd(String memberId, String mobile) {
        model.requestHavePwd(mobile);
    }

    /** Binds the WeChat account to the logged-in member's mobile. */
    public void bindingWX(WXUserInfoBean bean) {
        model.bindingWX(bean, BApplication.getInstance().getLoginToken().getMobile());
    }

    @Override
    public void onSuccess(int what) {
        switch (what) {
            case 1301:
            case 1302:
            case 1303:
                view.onError(String.valueOf(what), "");
                break;
            default:
                view.onLoginSuccess();
                break;
        }
    }

    @Override
    public void onFailed(String code, String msg, Bundle b) {
        if (TextUtils.equals("312", code)) {
            // requestIsUser: the mobile has no member.
            view.onError("1303", "该账户不存在");
        } else {
            view.onError(code, msg);
        }
    }

    @Override
    public void getBundle(int what, Bundle b) {
        if (what == 312) {
            view.requestSMSSuccess(311);
        }
    }

    @Override
    public void goToBindingMobile(String access_token, String openid) {
    }
}
