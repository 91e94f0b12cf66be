/*
 * Shows short toasts with the application instance as context, so no activity is needed.
 */
package com.prilador.beikechuanqi.utils;

import android.widget.Toast;

import com.prilador.beikechuanqi.application.BApplication;

/**
 * Short toasts from anywhere, on the application context.
 */
public class ToastUtil {

    public static void showToastShort(String msg) {
        Toast.makeText(BApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId must be a string resource; Toast.makeText looks up its text.
     */
    public static void showToastShort(int resId) {
        Toast.makeText(BApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
