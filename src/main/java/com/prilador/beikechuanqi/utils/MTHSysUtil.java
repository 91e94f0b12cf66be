/*
 * Writes string values to the private "mth_sys" preferences of the application; apply saves in the
 * background, so the call returns before the disk write ends.
 */
package com.prilador.beikechuanqi.utils;

import android.content.Context;

import com.prilador.beikechuanqi.application.BApplication;

/**
 * App-wide string settings kept in SharedPreferences.
 */
public class MTHSysUtil {

    public static void setSharedString(String key, String value) {
        BApplication.getInstance().getSharedPreferences("mth_sys", Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
