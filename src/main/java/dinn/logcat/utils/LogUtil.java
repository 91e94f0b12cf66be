/*
 * Writes info, warning and error messages to Logcat, all under the fixed tag "LogUtil".
 */
package dinn.logcat.utils;

import android.util.Log;

/**
 * Logcat shortcuts under one tag.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
