package com.prilador.beikechuanqi.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** What the requests tell about the device. */
public class TestDeviveInfo {

    /** The device's Android id, "" when it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Maker and model, e.g. "Google Pixel 6". */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
