package com.prilador.beikechuanqi.activity.mine.model.bean;

/**
 * The member's sign-in state: signed in today (1) or not (0), the consecutive days, and the
 * server's message.
 */
public class SignInfo {

    private int isSignIn;
    private int signInCount;
    private String title;

    public int getIsSignIn() {
        return isSignIn;
    }

    public int getSignInCount() {
        return signInCount;
    }

    public String getTitle() {
        return title;
    }
}
