package com.prilador.beikechuanqi.utils;

import com.prilador.beikechuanqi.activity.login.bean.ConsumerBean;

/** Service addresses and code names shared by the screens. */
public class BkConstants {

    /** The IM list service; IMModel joins it with one of the paths below. */
    public static final String URL_GET_TENCENT = "https://im.shop-service.example/tim/";
    public static final String GET_URL_GENSIG = "genSig";
    public static final String GET_URL_USERGROUPLIST = "userGroupList";
    public static final String GET_URL_INITIALIZEPORTRAITSET = "initializePortraitSet";
    public static final String GET_URL_QUERYUSERGROUP = "queryUserGroup";

    /** The membership name of a type code, as ConsumerBean names it; "" for any other. */
    public static String getVipTypeName(String type) {
        ConsumerBean bean = new ConsumerBean();
        bean.setType(type);
        return bean.getVipTypeName();
    }
}
