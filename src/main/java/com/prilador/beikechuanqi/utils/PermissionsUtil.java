package com.prilador.beikechuanqi.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions. A request is answered under code 111 in the activity's
 * onRequestPermissionsResult.
 */
public class PermissionsUtil {
    private static final PermissionsUtil INSTANCE = new PermissionsUtil();

    public static PermissionsUtil getInstance() {
        return INSTANCE;
    }

    /** true when coarse location is granted; otherwise asks the user for it and gives false. */
    public boolean getACCESS_COARSE_LOCATION(Activity activity) {
        String permission = Manifest.permission.ACCESS_COARSE_LOCATION;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 111);
        return false;
    }

    /** Opens the app's page of the system settings, where permissions are granted by hand. */
    public void openLocalPermissionsActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
