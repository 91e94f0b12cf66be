/*
 * A Serializable holder for a WeChat user profile. It has only private fields and getters, with no
 * setters or constructor, so values arrive only from outside this class, such as through
 * deserialization.
 */
package com.prilador.beikechuanqi.wxapi.model;

import java.io.Serializable;

/** A WeChat user's profile, as WeChat's user-info answer names its fields. */
public class WXUserInfoBean implements Serializable {
    private String openid;
    private String nickname;
    /**
     * Kept as the int WeChat sends rather than as text.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
