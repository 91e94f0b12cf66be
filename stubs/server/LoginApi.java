/*
 * Back-end stand-in (see BackendServer): signing in and the member account. Login by mobile and
 * password MD5 (LoginModel's salted hash) or by SMS code; SMS codes are issued per mobile, kept in
 * data.sms_codes and written to the log for the person testing; register, change phone, reset and
 * change password, WeChat sign-in, binding and register, token renewal and logout.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

final class LoginApi {

    private static final Random RANDOM = new Random();

    private LoginApi() {
    }

    static void register(BackendServer s) {
        s.on("infrastructure.consumerLogin", c -> {
            JsonObject m = existing(c, "mobile", c.param("mobile"));
            if (str(m, "password").isEmpty() || !str(m, "password").equals(c.param("password"))) {
                throw new BackendServer.Fail("password_error", "账号不存在或密码错误");
            }
            return token(m);
        });
        s.on("infrastructure.mobileLogin", c -> {
            checkCode(c, c.param("mobile"), c.param("sms_code"));
            JsonObject m = existing(c, "mobile", c.param("mobile"));
            codes(c).remove(c.param("mobile"));
            return token(m);
        });
        s.on("/openapi/notify/send_sms_code_lyh", c -> {
            String mobile = c.field("mobile");
            boolean exists = find(c, "mobile", mobile) != null;
            if ("login".equals(c.field("type")) && !exists) {
                throw new BackendServer.Fail("user_not_exist", "该账号不存在");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes(c).addProperty(mobile, code);
            BackendServer.log("SMS code for " + mobile + ": " + code);
            JsonObject o = new JsonObject();
            o.addProperty("userStatus", exists ? "user_exist" : "user_not_exist");
            return o;
        });
        s.on("/openapi/notify/valid_sms_code", c -> {
            checkCode(c, c.field("mobile"), c.field("sms_code"));
            JsonObject o = new JsonObject();
            o.addProperty("mobile", c.field("mobile"));
            return o;
        });
        s.on("infrastructure.consumerUserRegister", c -> {
            String mobile = c.param("mobile");
            if (find(c, "mobile", mobile) != null) {
                throw new BackendServer.Fail("system_mobile_exist_error", "该手机号已注册");
            }
            boolean wechat = "wechat".equals(c.param("type"));
            if (wechat) {
                checkCode(c, mobile, c.param("sms_code"));
                codes(c).remove(mobile);
            }
            JsonObject m = new JsonObject();
            int id = 10000 + c.server().data.getAsJsonArray("members").size() + 1;
            m.addProperty("member_id", String.valueOf(id));
            m.addProperty("user_id", "u" + id);
            m.addProperty("user_token", newToken());
            m.addProperty("mobile", mobile);
            m.addProperty("password", c.param("password"));
            m.addProperty("nick_name", wechat ? c.param("nickname") : mobile.replaceAll("(\\d{3})\\d{4}", "$1****"));
            m.addProperty("head_pic_path", wechat ? c.param("headimgurl") : "");
            m.addProperty("openid", wechat ? c.param("openid") : "");
            m.addProperty("unionid", wechat ? c.param("unionid") : "");
            m.addProperty("city", wechat ? c.param("city") : "");
            m.addProperty("type", "3");
            m.addProperty("invitationCode", "BK" + id);
            JsonObject inviter = find(c, "invitationCode", c.param("invite_code"));
            m.addProperty("invitation_mobile", inviter == null ? "" : str(inviter, "mobile"));
            m.addProperty("beekeBalance", 0);
            m.addProperty("redBalance", 0);
            c.server().data.getAsJsonArray("members").add(m);
            return token(m);
        });
        s.on("infrastructure.loginMobileChange", c -> {
            JsonObject m = existing(c, "user_id", c.param("user_id"));
            if (find(c, "mobile", c.param("mobile")) != null) {
                throw new BackendServer.Fail("system_mobile_exist_error", "该手机号已注册");
            }
            m.addProperty("mobile", c.param("mobile"));
            return token(m);
        });
        s.on("infrastructure.userPasswordReset", c -> {
            checkCode(c, c.param("mobile"), c.param("sms_source"));
            JsonObject m = existing(c, "mobile", c.param("mobile"));
            m.addProperty("password", c.param("password"));
            codes(c).remove(c.param("mobile"));
            return new JsonObject();
        });
        s.on("infrastructure.userPasswordChange", c -> {
            JsonObject m = existing(c, "user_id", c.param("user_id"));
            if (!str(m, "password").equals(c.param("old_password"))) {
                throw new BackendServer.Fail("old_password_error", "原密码错误");
            }
            m.addProperty("password", c.param("new_password"));
            return new JsonObject();
        });
        s.on("infrastructure.userFindByMobile", c -> {
            JsonObject m = find(c, "mobile", c.param("mobile"));
            JsonObject o = new JsonObject();
            // LoginModel turns "Y" into 1301, which its screens read as "no password set yet",
            // "N" into 1302 (has one) and anything else into 1303 (no such account).
            o.addProperty("password", m == null ? "" : str(m, "password").isEmpty() ? "Y" : "N");
            return o;
        });
        s.on("infrastructure.consumerWeChatLogin", c -> {
            JsonObject m = c.param("unionid").isEmpty() ? null : find(c, "unionid", c.param("unionid"));
            if (m == null && !c.param("openid").isEmpty()) {
                m = find(c, "openid", c.param("openid"));
            }
            if (m == null) {
                throw new BackendServer.Fail("wechat_not_exist", "请绑定手机号");
            }
            return token(m);
        });
        s.on("infrastructure.userBindingWechat", c -> {
            JsonObject m = c.param("user_id").isEmpty() ? existing(c, "mobile", c.param("mobile"))
                    : existing(c, "user_id", c.param("user_id"));
            m.addProperty("openid", c.param("openid"));
            m.addProperty("unionid", c.param("unionid"));
            m.addProperty("city", c.param("city"));
            return new JsonObject();
        });
        s.on("/openapi/member", c -> {
            JsonObject m = c.param("token").isEmpty() ? null : find(c, "user_token", c.param("token"));
            if (m == null) {
                throw new BackendServer.Fail("token_error", "登录已失效，请重新登录");
            }
            return token(m);
        });
        s.on("/openapi/user/logout", c -> {
            TreeMap<String, String> signed = new TreeMap<>(c.fields);
            String sign = signed.remove("sign");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : signed.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            if (!md5(sb.toString()).equals(sign)) {
                throw new BackendServer.Fail("sign_error", "签名错误");
            }
            c.member().addProperty("user_token", newToken());
            return new JsonObject();
        });
    }

    /** The member whose field key is value, or null. */
    static JsonObject find(BackendServer.Call c, String key, String value) {
        for (JsonElement e : c.server().data.getAsJsonArray("members")) {
            if (!value.isEmpty() && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member whose field key is value; fails with user_not_exist when there is none. */
    static JsonObject existing(BackendServer.Call c, String key, String value) throws BackendServer.Fail {
        JsonObject m = find(c, key, value);
        if (m == null) {
            throw new BackendServer.Fail("user_not_exist", "该账号不存在");
        }
        return m;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject token(JsonObject m) {
        JsonObject t = new JsonObject();
        for (String k : new String[]{"member_id", "user_id", "user_token", "mobile"}) {
            t.addProperty(k, str(m, k));
        }
        return t;
    }

    private static JsonObject codes(BackendServer.Call c) {
        if (!c.server().data.has("sms_codes")) {
            c.server().data.add("sms_codes", new JsonObject());
        }
        return c.server().data.getAsJsonObject("sms_codes");
    }

    private static void checkCode(BackendServer.Call c, String mobile, String code) throws BackendServer.Fail {
        if (code.isEmpty() || !code.equals(str(codes(c), mobile))) {
            throw new BackendServer.Fail("sms_code_error", "验证码错误");
        }
    }

    private static String newToken() {
        return "tk-" + UUID.randomUUID().toString().replace("-", "");
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
