package com.prilador.beikechuanqi.activity.login.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.prilador.beikechuanqi.activity.login.model.LoginModel;
import com.prilador.beikechuanqi.activity.login.view.ISMSView;

/**
 * Sends SMS codes and runs the resend countdown (60 s), reporting to an ISMSView.
 */
public class SMSPresenter implements LoginModel.Callback {

    /** What the code is for; its value is the "type" the server is sent. */
    public enum SMSType {
        /** Change the account's mobile to this one. */
        EDIT_BINDING("edit_binding"),
        /** Bind a WeChat account to this mobile. */
        BINDING("binding"),
        /** Set the password again. */
        RESTART("restart"),
        LOGIN("login");

        final String value;

        SMSType(String value) {
            this.value = value;
        }
    }

    private static final int COUNTDOWN_SECONDS = 60;

    private final ISMSView view;
    private final LoginModel model;
    private CountDownTimer timer;

    public SMSPresenter(Activity activity, ISMSView view) {
        this.view = view;
        this.model = new LoginModel(activity, this);
    }

    public void requestSMS(SMSType type, String mobile) {
        model.getSMSCode(mobile, type.value);
    }

    /** Starts (or restarts) the countdown; onSMSFinish ends it. */
    public void startCountDown() {
        stopCountDown();
        timer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.onSMSTick((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timer = null;
                view.onSMSFinish();
            }
        }.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onSuccess(int what) {
        view.requestSMSSuccess(what);
        startCountDown();
    }

    @Override
    public void onFailed(String code, String msg, Bundle b) {
        view.onError(code, msg);
    }

    @Override
    public void getBundle(int what, Bundle b) {
    }

    @Override
    public void goToBindingMobile(String access_token, String openid) {
    }
}
