/*
 * Starts AccountActivity or AboutActivity through IntentUtil.gotoActivity, with the int type as
 * the extra "type"; the context is an Activity, so no new-task flag is added.
 */
package com.prilador.beikechuanqi.utils;

import android.app.Activity;
import android.os.Bundle;

import com.prilador.beikechuanqi.activity.mine.AboutActivity;
import com.prilador.beikechuanqi.activity.mine.AccountActivity;

/**
 * Opens the account and about pages; the type goes along as extra "type".
 */
public class MineJumpUtil {

    public static void jumpToAccountActivity(int type, Activity activity) {
        IntentUtil.gotoActivity(activity, AccountActivity.class, typeBundle(type));
    }

    public static void jumpToAboutActivity(int type, Activity activity) {
        IntentUtil.gotoActivity(activity, AboutActivity.class, typeBundle(type));
    }

    /**
     * A new Bundle for each call, holding only the "type" int.
     */
    private static Bundle typeBundle(int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        return b;
    }
}
