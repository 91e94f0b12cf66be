package com.prilador.beikechuanqi.biz;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.prilador.beikechuanqi.activity.login.bean.LoginToken;
import com.prilador.beikechuanqi.application.BApplication;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Base of the network models. Every request is a POST of form fields: "method" (when not empty)
 * and one field a part, named by names[i] and holding the part as a JSON object, or the part's
 * entries as plain fields where the name is "#". getRequest also sends the session's member_id
 * and user_token. The answer is {"code":"0","data":...} or {"code":"<error>","msg":"..."}; it
 * reaches success(what, data as text, bundle) or failed(what, code, msg, bundle), and so does a
 * transport error, as failed. Each request is tagged with the model's context, its screen, which
 * may cancel its requests in flight with OkGo.getInstance().cancelTag(this).
 */
public abstract class BaseModel {

    protected Context mContext;

    public BaseModel(Context context) {
        this.mContext = context;
    }

    protected abstract void success(int what, String data, Bundle bundle);

    protected abstract void failed(int what, String errorCode, String errMsg, Bundle bundle);

    @SafeVarargs
    protected final void getRequest(String url, String method, BaseModelCallback callback, String[] names,
            HashMap<String, String>... parts) {
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        LoginToken token = BApplication.getInstance().getLoginToken();
        if (token != null) {
            fields.put("member_id", token.getMember_id());
            fields.put("user_token", token.getUser_token());
        }
        send(url, method, callback, names, parts, fields);
    }

    @SafeVarargs
    protected final void getRequestUnLogin(String url, String method, BaseModelCallback callback, String[] names,
            HashMap<String, String>... parts) {
        send(url, method, callback, names, parts, new LinkedHashMap<String, String>());
    }

    private void send(String url, String method, BaseModelCallback callback, String[] names,
            HashMap<String, String>[] parts, LinkedHashMap<String, String> fields) {
        if (!TextUtils.isEmpty(method)) {
            fields.put("method", method);
        }
        for (int i = 0; i < parts.length; i++) {
            if ("#".equals(names[i])) {
                fields.putAll(parts[i]);
            } else {
                fields.put(names[i], new Gson().toJson(parts[i]));
            }
        }
        OkGo.post(url).tag(mContext).params(fields).execute(callback);
    }

    protected HashMap<String, String> getPagesMap(int page, int size) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        return map;
    }

    /** Hands one answer to success or failed of the model, with its what code and bundle. */
    public class BaseModelCallback extends StringCallback {

        private final int what;
        private final Bundle bundle;

        public BaseModelCallback(int what) {
            this(what, null);
        }

        public BaseModelCallback(int what, Bundle bundle) {
            this.what = what;
            this.bundle = bundle;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            JsonObject root;
            try {
                root = new JsonParser().parse(s).getAsJsonObject();
            } catch (RuntimeException e) {
                failed(what, "json_error", "数据解析错误", bundle);
                return;
            }
            String code = root.has("code") ? root.get("code").getAsString() : "";
            if (!"0".equals(code)) {
                failed(what, code, root.has("msg") ? root.get("msg").getAsString() : "", bundle);
                return;
            }
            JsonElement data = root.get("data");
            String text = data == null || data.isJsonNull() ? ""
                    : data.isJsonPrimitive() ? data.getAsString() : data.toString();
            success(what, text, bundle);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            failed(what, "net_error", "网络连接失败，请稍后重试", bundle);
        }
    }
}
