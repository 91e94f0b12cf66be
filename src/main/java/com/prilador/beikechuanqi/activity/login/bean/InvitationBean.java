package com.prilador.beikechuanqi.activity.login.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inviter info parsed from a JSON string, with the phone number partly masked.
 */
public class InvitationBean {

    private String nick_name;               //  昵称
    private String head_pic_path;           //  头像
    private String mobile;             //  手机号

    public InvitationBean(String json) {
        // An empty input, or one that is no JSON, gives mobile "" while nick_name and
        // head_pic_path stay null.
        if (TextUtils.isEmpty(json)) {
            this.mobile = "";
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            this.nick_name = obj.optString("nick_name");
            StringBuilder buffer = new StringBuilder(obj.optString("mobile"));
            // Masks indices 3 to 6. For example, 13812345678 becomes 138****5678. A mobile of
            // fewer than three digits is kept as it is.
            if (buffer.length() >= 3) {
                buffer.replace(3, 7, "****");
            }
            this.mobile = buffer.toString();

            JSONObject objUrl = obj.optJSONObject("doc_url");
            // head_pic_path in the JSON is a key into the doc_url object, and the value under that
            // key is the stored path. Without doc_url there is no picture: "".
            this.head_pic_path = objUrl == null ? "" : objUrl.optString(obj.optString("head_pic_path"));
            this.nick_name = obj.optString("nick_name");
        } catch (JSONException e) {
            e.printStackTrace();
            this.mobile = "";
        }
    }

    public String getNick_name() {
        return nick_name;
    }


    public String getHead_pic_path() {
        return head_pic_path;
    }

    public String getMobile() {
        return mobile;
    }
}
