package com.prilador.beikechuanqi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opening and leaving screens.
 */
public class IntentUtil {

    public static void gotoActivity(Context context, Class<?> cls) {
        gotoActivity(context, cls, null);
    }

    public static void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void gotoActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        gotoActivityForResult(activity, cls, null, requestCode);
    }

    public static void gotoActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Closes the screen, back to the one that opened it. */
    public static void backPreviousActivity(Activity activity) {
        activity.finish();
    }

    /** Closes the screen and hands resultCode to the screen that opened it for a result. */
    public static void backActivityForResult(Activity activity, int resultCode) {
        activity.setResult(resultCode);
        activity.finish();
    }

    /** Transition for a screen coming in. */
    public static void enterAnim(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** Transition for a screen going back. */
    public static void exitAnim(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void call(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
