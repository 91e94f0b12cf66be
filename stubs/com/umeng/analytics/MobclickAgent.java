/*
 * Stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent), whose served jar
 * can't run here: it only logs each event.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }
}
