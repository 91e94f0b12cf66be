/*
 * Runs one SMS-code step shared by several flows. It reads the flow from the intent, sends the
 * code or starts the countdown through SMSPresenter, and submits the code through LoginModel,
 * whose callbacks decide what comes next. Types 0 and 3 submit through checkSMSCode, which answers
 * in getBundle; every other type submits through loginSMS, which answers in onSuccess. A WeChat
 * bind or a mobile change is chained from those callbacks, and the loading indicator opened on
 * submit stays up across the chained request.
 */
package com.prilador.beikechuanqi.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
 * Enter the SMS code sent to "mobile". By "activity_type": 0 checks the code and hands it to
 * SetPWDActivity; 3 checks it and changes the account's mobile; any other logs in with it (and
 * with "wx_info" then binds that WeChat account). Done, it returns result 2000. With
 * "is_send_sms" the code is sent on arrival, else the caller has just sent it.
 */
public class InputCodeActivity extends BaseV2Activity implements ISMSView, LoginModel.Callback {

    private TextView txtMobile;
    private EditText editCode;
    private TextView txtResend;
    private Button btnSubmit;

    /**
     * The byte read from "activity_type"; it is 4 when the extra is absent.
     */
    private byte nbActivityType;
    private String mobile;
    private WXUserInfoBean wxInfo;
    private SMSPresenter smsPresenter;
    private LoginModel loginModel;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initView() {
        // The extras are null when the screen is started without any. The empty Bundle then gives
        // mobile "", wxInfo null and type 4, instead of a NullPointerException.
        Bundle b = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // With no type, the flow is a plain login: type 4 falls to the LOGIN SMS type in sendSMS
        // and to loginSMS on submit.
        nbActivityType = b.containsKey("activity_type") ? b.getByte("activity_type") : 4;
        mobile = b.getString("mobile", "");
        wxInfo = (WXUserInfoBean) b.getSerializable("wx_info");

        txtTitle.setText("输入验证码");
        txtMobile = findViewById(R.id.input_code_mobile);
        editCode = findViewById(R.id.input_code_et);
        txtResend = findViewById(R.id.input_code_resend);
        btnSubmit = findViewById(R.id.input_code_submit);
        // Groups the first run of 11 digits as 3-4-4, so "12345678901" becomes "123 4567 8901".
        // Text without 11 digits in a row is shown unchanged.
        txtMobile.setText("验证码已发送至 " + mobile.replaceAll("(\\d{3})(\\d{4})(\\d{4})", "$1 $2 $3"));

        // Both presenters are made here because initData and the click handlers use them.
        smsPresenter = new SMSPresenter(this, this);
        loginModel = new LoginModel(this, this);
    }

    @Override
    protected void initEvent() {
        txtResend.setOnClickListener(clickListenerMonitor);
        btnSubmit.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        // Without the flag, the caller has already sent the code, so only the countdown starts and
        // resend stays locked for its length.
        if (getIntent().getBooleanExtra("is_send_sms", false)) {
            sendSMS();
        } else {
            smsPresenter.startCountDown();
        }
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.input_code_resend:
                sendSMS();
                break;
            case R.id.input_code_submit:
                String code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToastShort("请输入验证码");
                    return;
                }
                // This indicator is closed by onSuccess or getBundle, or by LoginModel on failure.
                LoadingProcessUtil.getInstance().showProcess(this);
                if (nbActivityType == 0 || nbActivityType == 3) {
                    loginModel.checkSMSCode(mobile, code, new Bundle());
                } else {
                    loginModel.loginSMS(mobile, code);
                }
                break;
        }
    }

    private void sendSMS() {
        // Resend stays disabled until the send answers. onError re-enables it, or onSMSFinish does
        // once the countdown ends.
        txtResend.setEnabled(false);
        LoadingProcessUtil.getInstance().showProcess(this);
        SMSPresenter.SMSType type;
        // Maps the flow to the server's SMS type: 0 to RESTART, 2 to BINDING, 3 to EDIT_BINDING,
        // and anything else (1, 4) to LOGIN.
        switch (nbActivityType) {
            case 0:
                type = SMSPresenter.SMSType.RESTART;
                break;
            case 2:
                type = SMSPresenter.SMSType.BINDING;
                break;
            case 3:
                type = SMSPresenter.SMSType.EDIT_BINDING;
                break;
            default:
                type = SMSPresenter.SMSType.LOGIN;
                break;
        }
        smsPresenter.requestSMS(type, mobile);
    }

    @Override
    public void requestSMSSuccess(int code) {
        // SMSPresenter starts the countdown right after this returns.
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort("发送成功");
    }

    @Override
    public void requestSMSInputSuccess() {
    }

    @Override
    public void onSMSTick(int secondsUntilFinished) {
        // The button is disabled again on each tick, so it stays locked for the whole countdown
        // even if onError enabled it meanwhile.
        txtResend.setEnabled(false);
        txtResend.setText(secondsUntilFinished + "秒后重新发送");
    }

    @Override
    public void onSMSFinish() {
        txtResend.setEnabled(true);
        txtResend.setText("重新发送");
    }

    /** The SMS was not sent (LoginModel has shown why): it may be asked for again. */
    @Override
    public void onError(String code, String msg) {
        LoadingProcessUtil.getInstance().closeProcess();
        txtResend.setEnabled(true);
    }

    @Override
    public void onSuccess(int what) {
        // The indicator stays open while the bind request runs.
        if (what == 101 && wxInfo != null) {
            // Logged in by the code: now bind the WeChat account to this member.
            loginModel.bindingWX(wxInfo, mobile);
            return;
        }
        LoadingProcessUtil.getInstance().closeProcess();
        // Result 2000 tells the caller the step is complete.
        IntentUtil.backActivityForResult(this, 2000);
    }

    /** The code is right (what 320). */
    @Override
    public void getBundle(int what, Bundle b) {
        // After the code is checked, the mobile change is sent, and the indicator stays open for
        // it.
        if (nbActivityType == 3) {
            loginModel.requestChangePhone(mobile);
            return;
        }
        LoadingProcessUtil.getInstance().closeProcess();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        // The code is read again from the field now, so it is whatever the field holds when the
        // check answers.
        bundle.putString("sms_code", editCode.getText().toString().trim());
        // Request 2500; SetPWDActivity's 2000 is passed on by onActivityResult.
        IntentUtil.gotoActivityForResult(this, SetPWDActivity.class, bundle, 2500);
    }

    /**
     * LoginModel has closed the loading indicator and shown the server's message, except for a
     * mobile already taken (type 3), which it leaves to this screen.
     */
    @Override
    public void onFailed(String code, String msg, Bundle b) {
        if (TextUtils.equals(code, "system_mobile_exist_error")) {
            ToastUtil.showToastShort(msg);
        }
    }

    @Override
    public void goToBindingMobile(String access_token, String openid) {
    }

    /** SetPWDActivity's 2000 (logged in with the new password) goes on up. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a 2000 from any child screen closes this one with
        // 2000.
        if (resultCode == 2000) {
            IntentUtil.backActivityForResult(this, resultCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps ticks from reaching this screen after it is destroyed.
        smsPresenter.stopCountDown();
    }
}
