/*
 * Copies the fields into a TreeMap so they come out in key order. It adds the session's member_id
 * and user_token when logged in, then a millisecond timestamp. It then adds an MD5 sign of all of
 * them.
 */
package com.prilador.beikechuanqi.utils;

import com.prilador.beikechuanqi.activity.login.bean.LoginToken;
import com.prilador.beikechuanqi.application.BApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Signed requests: the session, a timestamp and an MD5 sign over the fields in name order. */
public class SignUtil {

    public static Map<String, String> getSignParams(HashMap<String, String> params) {
        TreeMap<String, String> signed = new TreeMap<>(params);
        LoginToken token = BApplication.getInstance().getLoginToken();
        if (token != null) {
            signed.put("member_id", token.getMember_id());
            signed.put("user_token", token.getUser_token());
        }
        signed.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder sb = new StringBuilder();
        // Each pair is written as key=value& with a trailing &, e.g. page=1 with no session gives
        // "page=1&timestamp=T&"; sign is put in afterwards, so it is not hashed.
        for (Map.Entry<String, String> e : signed.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        signed.put("sign", MD5Util.MD5Encode(sb.toString(), "UTF-8"));
        return signed;
    }
}
