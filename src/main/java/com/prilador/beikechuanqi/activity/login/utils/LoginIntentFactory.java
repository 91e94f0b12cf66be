package com.prilador.beikechuanqi.activity.login.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prilador.beikechuanqi.activity.login.SetPhoneActivity;
import com.prilador.beikechuanqi.wxapi.model.WXUserInfoBean;

/**
 * Opens the phone screen (SetPhoneActivity) in one of its modes, read there from the extra
 * "activity_type": 0 set password, 1 register, 2 bind WeChat (with "wx_info"), 3 change phone,
 * 4 log in or register, 5 password login, 102 login expired. From an Activity the screen is
 * started for a result, so the 2000 (logged in) or 2100 (backed out) it returns reaches the caller.
 */
public class LoginIntentFactory {

    private static final int REQUEST_SET_PHONE = 1100;

    private static LoginIntentFactory instance;

    private LoginIntentFactory() {
    }

    public static synchronized LoginIntentFactory getInstance() {
        if (instance == null) {
            instance = new LoginIntentFactory();
        }
        return instance;
    }

    public void gotoSetPhoneActivity(Context context, byte type) {
        Bundle b = new Bundle();
        b.putByte("activity_type", type);
        start(context, b);
    }

    /** The WeChat account has no member yet: bind it to a mobile (type 2). */
    public void gotoSetPhoneActivity(Context context, WXUserInfoBean bean) {
        Bundle b = new Bundle();
        b.putByte("activity_type", (byte) 2);
        b.putSerializable("wx_info", bean);
        start(context, b);
    }

    private void start(Context context, Bundle b) {
        Intent intent = new Intent(context, SetPhoneActivity.class);
        intent.putExtras(b);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_SET_PHONE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
