/*
 * Checks two password fields and sends them, with the logged-in member's mobile, to
 * LoginModel.setNewPwd, which answers through onSuccess or onFailed. The mobile is read from
 * BApplication's login token when the button is pressed, so the screen needs a logged-in session.
 */
package com.prilador.beikechuanqi.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.login.model.LoginModel;
import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

/**
 * Change the logged-in member's password: the old one and a new one. Done, it says so and closes.
 */
public class SetPWD2Activity extends BaseV2Activity implements LoginModel.Callback {

    private EditText editOld;
    private EditText editNew;

    private LoginModel loginModel;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_set_pwd2;
    }

    @Override
    protected void initView() {
        txtTitle.setText(getTitle());
        editOld = findViewById(R.id.set_pwd2_old);
        editNew = findViewById(R.id.set_pwd2_new);
        loginModel = new LoginModel(this, this);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.set_pwd2_submit).setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
    }

    /** Only the submit button is wired here. */
    @Override
    protected void onClickEvent(View view) {
        // Neither password is trimmed, so spaces are part of them. Only empty input is rejected
        // here; the new password is not compared with the old one.
        String oldPwd = editOld.getText().toString();
        String newPwd = editNew.getText().toString();
        // If either field is empty, the same hint is shown and no request is sent.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToastShort(R.string.pwd_hint);
            return;
        }
        // This indicator is closed in onSuccess, or by LoginModel on failure.
        LoadingProcessUtil.getInstance().showProcess(this);
        // The mobile is taken from the session's login token at this moment, not stored on the
        // screen.
        loginModel.setNewPwd(BApplication.getInstance().getLoginToken().getMobile(), oldPwd, newPwd);
    }

    /** 700: the password is changed. */
    @Override
    public void onSuccess(int what) {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(R.string.pwd_changed);
        // The screen goes back without a result code; the toast is the only confirmation.
        IntentUtil.backPreviousActivity(this);
    }

    /** LoginModel has closed the loading indicator and shown the server's message; the screen stays. */
    @Override
    public void onFailed(String code, String msg, Bundle b) {
    }

    @Override
    public void getBundle(int what, Bundle b) {
    }

    @Override
    public void goToBindingMobile(String access_token, String openid) {
    }
}
