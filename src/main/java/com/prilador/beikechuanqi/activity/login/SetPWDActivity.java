package com.prilador.beikechuanqi.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.login.model.LoginModel;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

/**
 * The password of "mobile". With "sms_code" (the code InputCodeActivity has checked) the new
 * password is set and then logged in with; without it (activity_type 4) the password logs in.
 * Logged in, it returns result 2000.
 */
public class SetPWDActivity extends BaseV2Activity implements LoginModel.Callback {

    private EditText editPwd;

    private String mobile;
    private String smsCode;
    private LoginModel loginModel;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("sms_code");
        txtTitle.setText(smsCode == null ? getString(R.string.pwd_login) : getTitle());
        editPwd = findViewById(R.id.set_pwd_et);
        loginModel = new LoginModel(this, this);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.set_pwd_submit).setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
    }

    /** Only the submit button is wired here. */
    @Override
    protected void onClickEvent(View view) {
        String pwd = editPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToastShort(R.string.pwd_hint);
            return;
        }
        LoadingProcessUtil.getInstance().showProcess(this);
        if (smsCode == null) {
            loginModel.login(mobile, pwd, null);
        } else {
            loginModel.requestForgetRegister(mobile, pwd, smsCode);
        }
    }

    /** 600: the new password is set, now log in with it; 102: logged in. */
    @Override
    public void onSuccess(int what) {
        if (what == 600) {
            loginModel.login(mobile, editPwd.getText().toString(), null);
            return;
        }
        LoadingProcessUtil.getInstance().closeProcess();
        IntentUtil.backActivityForResult(this, 2000);
    }

    /** LoginModel has closed the loading indicator and shown why; the screen stays. */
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
