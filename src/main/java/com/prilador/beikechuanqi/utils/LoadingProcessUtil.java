package com.prilador.beikechuanqi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.prilador.beikechuanqi.R;

/**
 * The one loading indicator of the app. A new showProcess replaces the one showing, and
 * closeProcess may be called any number of times, also when nothing is shown.
 */
public class LoadingProcessUtil {

    private static final LoadingProcessUtil INSTANCE = new LoadingProcessUtil();

    private Dialog dialog;

    public static LoadingProcessUtil getInstance() {
        return INSTANCE;
    }

    public void showProcess(Context context) {
        showProcess(context, "加载中...");
    }

    public void showProcess(Context context, String msg) {
        closeProcess();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.dialog_loading_msg)).setText(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void closeProcess() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The screen that showed it is already gone, and its window with it.
            }
        }
        dialog = null;
    }
}
