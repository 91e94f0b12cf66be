/*
 * Runs a version check that does not send the session. autoCheckUpdate sends the request through
 * the inner VersionModel. The answer's data text comes back to success, which compares
 * version_code with the installed app's versionCode. A newer version closes the loading indicator
 * and goes to the view.
 */
package com.prilador.beikechuanqi.download;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.prilador.beikechuanqi.bean.EventBusBean;
import com.prilador.beikechuanqi.biz.BaseModel;
import com.prilador.beikechuanqi.download.view.IDownloadAppView;
import com.prilador.beikechuanqi.utils.LoadingProcessUtil;
import com.prilador.beikechuanqi.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the newest Android version. A newer one goes to findNewVersion; none newer
 * posts event 6666 when the user asked for the check (isShowTip).
 */
public class CheckVersionPresenter {

    private IDownloadAppView view;
    private boolean isShowTip;
    private VersionModel model;

    public CheckVersionPresenter(IDownloadAppView view, boolean isShowTip) {
        this.view = view;
        this.isShowTip = isShowTip;
        this.model = new VersionModel(view.getContext());
    }

    public void autoCheckUpdate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "android");
        model.request(map);
    }

    /**
     * Gives 0 when the package can't be found, so any server code above 0 counts as newer.
     */
    private int currentVersionCode() {
        Context context = view.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private class VersionModel extends BaseModel {

        VersionModel(Context context) {
            super(context);
        }

        /**
         * Sends map as one JSON form field named "params" with method app.version.newest; the
         * answer comes back under what code 100.
         */
        void request(HashMap<String, String> map) {
            getRequestUnLogin("https://api.shop.example/openapi/app/version", "app.version.newest",
                    new BaseModelCallback(100), new String[]{"params"}, map);
        }

        @Override
        protected void success(int what, String data, Bundle bundle) {
            try {
                JSONObject o = new JSONObject(data);
                int code = o.getInt("version_code");
                // The comparison is strict: server 12 against installed 12 is no update and falls
                // to the else branch.
                if (code > currentVersionCode()) {
                    LoadingProcessUtil.getInstance().closeProcess();
                    view.findNewVersion(code, o.optString("version_name"), o.optLong("app_size"), o.optString("change_info"));
                } else if (isShowTip) {
                    EventBus.getDefault().post(new EventBusBean(6666));
                }
            } catch (JSONException e) {
                // A missing or non-numeric version_code, or data that is not a JSON object, is
                // handled like a server error.
                failed(what, "JSON-ERROR", "解析错误", bundle);
            }
        }

        @Override
        protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
            // Closes the indicator whatever isShowTip is; the toast only follows a check the user
            // asked for.
            LoadingProcessUtil.getInstance().closeProcess();
            if (isShowTip) {
                ToastUtil.showToastShort(errMsg);
            }
        }
    }
}
