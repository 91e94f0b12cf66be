/*
 * Receives SignTaskPresenter's answers: the parsed sign-in state after signing in or after asking
 * for it, or the server's failure message.
 */
package com.prilador.beikechuanqi.activity.mine.view;

import com.prilador.beikechuanqi.activity.mine.model.bean.SignInfo;

/**
 * The sign-in screens' side of SignTaskPresenter.
 */
public interface SignTaskView {

    void onSignSuccess(SignInfo signInfo);

    void onSignInfoSuccess(SignInfo signInfo);

    void onFailed(String message);
}
