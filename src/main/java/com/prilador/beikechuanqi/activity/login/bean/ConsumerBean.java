/*
 * Holds a user's profile and membership data, and Java serialization can write it. Membership is
 * kept as a string code in type, and the predicates and getVipTypeName read that code. For
 * example, "5" makes isVip and isExperienceVip true and names the type 体验会员. clear() resets the
 * strings to "" and most counters to -1. After that, isVip and the other predicates are false,
 * getVipTypeName gives "", and decreaseMember_recharge_cnt does nothing. LoginToken.clear() calls
 * clear() on the application's consumer.
 */
package com.prilador.beikechuanqi.activity.login.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ConsumerBean implements Serializable {
    private int level;            //   等级
    private int growth_value;            // 成长值
    private String type;       // 类型
    private String birthday;         // 生日
    private String head_pic_path;         // 头像地址
    private String nick_name;         // 昵称
    private String sex_key;         // 性别
    private String vip_end_time;    // 过期时间
    private String vip_start_time;    // 开始时间
    private String openid;          // 微信openid
    private String unionid;          // 微信唯一ID
    private String invitation_mobile;       // 邀请人信息
    private String invitationCode;          // 邀请码
    /**
     * Starts at 0, while clear() sets it to -1. A fresh bean and a cleared one can therefore be
     * told apart by this value.
     */
    private int member_recharge_cnt = 0;
    /**
     * totalGood and totalStore are not reset by clear(), so they keep their last values after a
     * logout.
     */
    private int totalGood;      // 累计购买商品数
    private int totalStore;      // 累计逛店

    public int getTotalStore() {
        return totalStore;
    }

    public void setTotalStore(int totalStore) {
        this.totalStore = totalStore;
    }

    public int getTotalGood() {
        return totalGood;
    }

    public void setTotalGood(int totalGood) {
        this.totalGood = totalGood;
    }

    public int getLevel() {
        return level;
    }

    public int getGrowth_value() {
        return growth_value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Codes "0", "1", "2", "5", "6" and "7" count as VIP. "3", "4", "8", "" and null do not.
     * TextUtils.equals returns false when type is null, so a null type never throws here.
     */
    public boolean isVip() {
        return TextUtils.equals(type, "0") || TextUtils.equals(type, "1") || TextUtils.equals(type, "5") || TextUtils.equals(type, "7") || TextUtils.equals(type, "6") || TextUtils.equals(type, "2");
    }

    /**
     * Only code "4" counts as expired, and that code is outside the isVip set, so the two are
     * never both true.
     */
    public boolean isOverTimeVip() {
        return TextUtils.equals(type, "4");
    }

    /**
     * Code "5" is also in the isVip set, so an experience member is a VIP as well.
     */
    public boolean isExperienceVip() {
        return TextUtils.equals(type, "5");
    }

    /**
     * Code "3" is the same check that getIsOrdinaryUser makes.
     */
    public boolean isWhiteUser(){
        return TextUtils.equals(type,"3");
    }

    /**
     * True only for codes "0" and "1", a subset of the isVip codes.
     */
    public boolean getIsShowSignIn(){
        return TextUtils.equals(type, "0") || TextUtils.equals(type, "1");
    }

    /**
     * The same test as isWhiteUser: code "3" alone.
     */
    public boolean getIsOrdinaryUser(){
        return TextUtils.equals(type, "3");
    }

    /**
     * 获取会员类型
     */
    public String getVipTypeName() {
        // Any code not listed, including the "" left by clear() and a type never set, yields "".
        if (type == null) {
            return "";
        }
        switch (type) {
            case "0":
                return "超级会员";
            case "1":
                return "内侧会员";
            case "2":
                return "免费会员";
            case "3":
                return "普通用户";
            case "4":
                return "会员过期";
            case "5":
                return "体验会员";
            case "6":
                return "社区管理员";
            case "7":
                return "社区合伙人";
            case "8":
                return "区域代理商";
        }
        return "";
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGrowth_value(int growth_value) {
        this.growth_value = growth_value;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHead_pic_path() {
        return head_pic_path;
    }

    public void setHead_pic_path(String head_pic_path) {
        this.head_pic_path = head_pic_path;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSex_key() {
        return sex_key;
    }

    public void setSex_key(String sex_key) {
        this.sex_key = sex_key;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getInvitation_mobile() {
        return invitation_mobile;
    }

    public void setInvitation_mobile(String invitation_mobile) {
        this.invitation_mobile = invitation_mobile;
    }

    public int getMember_recharge_cnt() {
        return member_recharge_cnt;
    }

    /**
     * Takes one off the count and never goes below 0, so the -1 set by clear() stays -1.
     */
    public void decreaseMember_recharge_cnt() {
        if (this.member_recharge_cnt > 0) {
            this.member_recharge_cnt -= 1;
        }
    }

    public String getVip_start_time() {
        return vip_start_time;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * The strings are set to "" rather than null, so getters return empty text after a logout. The
     * int fields become -1, except totalGood and totalStore.
     */
    public void clear() {
        this.birthday = "";
        this.head_pic_path = "";
        this.nick_name = "";
        this.sex_key = "";
        this.vip_end_time = "";
        this.openid = "";
        this.unionid = "";
        this.type = "";
        // At -1 the decrease method's > 0 guard leaves the count alone, so it stays -1.
        this.member_recharge_cnt = -1;
        this.level = -1;
        this.invitationCode = "";
        this.growth_value = -1;
        this.invitation_mobile = "";
        this.vip_start_time = "";
    }
}
