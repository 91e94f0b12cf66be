/*
 * Collects a password, an optional invitation code and, for a WeChat registration, an SMS code,
 * then registers through LoginModel. The SMS row is shown only when wx_info is present. Its send
 * button asks SMSPresenter for a BINDING code and stays locked until the countdown ends or the
 * send fails. Submit checks the fields, shows the loading indicator and calls requestRegister or
 * requestRegisterWX, and LoginModel answers through onSuccess or onFailed.
 */
package com.prilador.beikechuanqi.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.login.model.LoginModel;
import com.prilador.beikechuanqi.activity.login.presenter.SMSPresenter;
import com.prilador.beikechuanqi.activity.login.view.ISMSView;
import com.prilador.beikechuanqi.utils.IntentUtil;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;
import com.prilador.beikechuanqi.wxapi.model.WXUserInfoBean;

/**
 * Register "mobile" (activity_type 1) with an invitation code, which may stay empty, and a
 * password. With "wx_info" the WeChat account registers with it, which takes the SMS code sent to
 * the mobile. The new member is logged in: result 2000.
 */
public class InputInvitCodeActivity extends BaseV2Activity implements ISMSView, LoginModel.Callback {

    private EditText editInvitCode;
    private EditText editPwd;
    private EditText editSMSCode;
    private TextView txtSend;

    private String mobile;
    private WXUserInfoBean wxInfo;
    private SMSPresenter smsPresenter;
    private LoginModel loginModel;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_input_invit_code;
    }

    @Override
    protected void initView() {
        // The mobile is passed on as given; it is null when the extra is missing.
        mobile = getIntent().getStringExtra("mobile");
        wxInfo = (WXUserInfoBean) getIntent().getSerializableExtra("wx_info");

        txtTitle.setText(getTitle());
        editInvitCode = findViewById(R.id.input_invit_code_et);
        editPwd = findViewById(R.id.input_invit_code_pwd);
        editSMSCode = findViewById(R.id.input_invit_code_sms_et);
        txtSend = findViewById(R.id.input_invit_code_send);
        // With the row hidden, the SMS field is neither checked nor sent, since requestRegister
        // takes no code.
        findViewById(R.id.input_invit_code_sms).setVisibility(wxInfo == null ? View.GONE : View.VISIBLE);

        smsPresenter = new SMSPresenter(this, this);
        loginModel = new LoginModel(this, this);
    }

    @Override
    protected void initEvent() {
        txtSend.setOnClickListener(clickListenerMonitor);
        findViewById(R.id.input_invit_code_submit).setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.input_invit_code_send:
                // Disabled until the send answers: onError re-enables it, and so does onSMSFinish
                // after the countdown.
                txtSend.setEnabled(false);
                LoadingProcessUtil.getInstance().showProcess(this);
                // BINDING is used because only the WeChat registration needs this code.
                smsPresenter.requestSMS(SMSPresenter.SMSType.BINDING, mobile);
                break;
            case R.id.input_invit_code_submit:
                // The invitation code is trimmed and may be empty, in which case "" is sent. The
                // password is not trimmed, so its spaces count, and a password made only of spaces
                // passes the empty check.
                String invitCode = editInvitCode.getText().toString().trim();
                String pwd = editPwd.getText().toString();
                String smsCode = editSMSCode.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToastShort(R.string.pwd_hint);
                    return;
                }
                // The SMS code is required only for a WeChat registration.
                if (wxInfo != null && TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showToastShort(R.string.sms_code_hint);
                    return;
                }
                LoadingProcessUtil.getInstance().showProcess(this);
                if (wxInfo == null) {
                    loginModel.requestRegister(mobile, pwd, invitCode);
                } else {
                    loginModel.requestRegisterWX(wxInfo, mobile, pwd, smsCode, invitCode);
                }
                break;
        }
    }

    @Override
    public void requestSMSSuccess(int code) {
        // SMSPresenter starts the countdown right after this returns.
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(R.string.sms_code_sent);
    }

    @Override
    public void requestSMSInputSuccess() {
    }

    @Override
    public void onSMSTick(int secondsUntilFinished) {
        // This only relabels the button; it stays disabled from the click until onSMSFinish.
        txtSend.setText(getString(R.string.sms_code_tick, secondsUntilFinished));
    }

    @Override
    public void onSMSFinish() {
        txtSend.setEnabled(true);
        txtSend.setText(R.string.sms_code_get);
    }

    /** The SMS was not sent (LoginModel has shown why): it may be asked for again. */
    @Override
    public void onError(String code, String msg) {
        txtSend.setEnabled(true);
    }

    /** 103 or 104: registered and logged in. */
    @Override
    public void onSuccess(int what) {
        // Result 2000 tells the caller that a logged-in member now exists.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps ticks from reaching this screen after it is destroyed.
        smsPresenter.stopCountDown();
    }
}
