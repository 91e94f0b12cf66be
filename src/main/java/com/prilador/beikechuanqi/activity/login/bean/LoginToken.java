/*
 * Holds the login identifiers and session credentials for a user, along with two display flags.
 * Every string starts as "", so the getters return null only if a setter was given null. clear()
 * wipes the identity and credential strings but keeps mobile, mid and both flags. It then also
 * clears the ConsumerBean held by BApplication.
 */
package com.prilador.beikechuanqi.activity.login.bean;

import com.prilador.beikechuanqi.application.BApplication;
import com.prilador.beikechuanqi.bean.BaseBean;

public class LoginToken extends BaseBean {
    /**
     * Starting with "" lets callers read the value without a null check before any login data
     * arrives.
     */
    private String mobile = "";
    private String user_id = "";
    private String user_token = "";
    private String member_id = "";
    private String security_code = "";
    private String passwordMD5 = "";
    private String mid = "";
    private String union_id = "";

    /**
     * Both flags start false and clear() leaves them as they are.
     */
    private boolean showPacket = false;
    private boolean showAccount = false;

    public String getSecurity_code() {
        return security_code;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPasswordMD5() {
        return passwordMD5;
    }

    public void setPasswordMD5(String passwordMD5) {
        this.passwordMD5 = passwordMD5;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public boolean isShowAccount() {
        return showAccount;
    }

    public void setShowAccount(boolean showAccount) {
        this.showAccount = showAccount;
    }

    public boolean isShowPacket() {
        return showPacket;
    }

    public void setShowPacket(boolean showPacket) {
        this.showPacket = showPacket;
    }

    /**
     * mobile and mid are not reset here, so they survive a logout while user_id and user_token
     * become "".
     */
    public void clear() {
        this.union_id = "";
        this.user_id = "";
        this.user_token = "";
        this.member_id = "";
        this.security_code = "";
        this.passwordMD5 = "";
        // Without a consumer only the token is wiped. Otherwise the consumer's profile is reset
        // too, and its membership type becomes "".
        if (BApplication.getInstance().getConsumer() != null) {
            BApplication.getInstance().getConsumer().clear();
        }
    }
}
