package com.prilador.beikechuanqi.activity.login.view;

/**
 * What SMSPresenter reports to its screen.
 */
public interface ISMSView {

    /** The SMS code was sent: 311 when the mobile belongs to a member, else 310. */
    void requestSMSSuccess(int code);

    void requestSMSInputSuccess();

    /** The resend countdown: seconds left. */
    void onSMSTick(int secondsUntilFinished);

    /** The countdown is over: a new code may be asked for. */
    void onSMSFinish();

    void onError(String code, String msg);
}
