/*
 * Stand-in for WeChat's web API, part of the back-end stand-in (see BackendServer): an
 * authorisation code of a WeChat account in data.json ("wechat_users") is traded for an access
 * token, and the token for that account's user info. Errors come as {"errcode":…,"errmsg":…}.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class WxApi {

    private WxApi() {
    }

    static void register(BackendServer s) {
        // WeChat's real endpoint also checks appid and secret and accepts each code only once,
        // while this stub reads only the code, which can be traded again.
        s.on("/sns/oauth2/access_token", call -> {
            JsonObject user = find(call, "code", call.field("code"));
            if (user == null) {
                return error(40029, "invalid code");
            }
            String token = UUID.randomUUID().toString();
            user.addProperty("access_token", token);
            // Unlike WeChat's reply, this one carries no refresh_token.
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("openid", user.get("openid").getAsString());
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", user.get("unionid").getAsString());
            return new BackendServer.Raw(o);
        });
        s.on("/sns/userinfo", call -> {
            JsonObject user = find(call, "access_token", call.field("access_token"));
            if (user == null || !user.get("openid").getAsString().equals(call.field("openid"))) {
                return error(40001, "invalid credential, access_token is invalid");
            }
            JsonObject o = user.deepCopy();
            o.remove("code");
            o.remove("access_token");
            return new BackendServer.Raw(o);
        });
    }

    private static JsonObject find(BackendServer.Call call, String key, String value) {
        for (JsonElement e : call.server().data.getAsJsonArray("wechat_users")) {
            JsonObject u = e.getAsJsonObject();
            if (!value.isEmpty() && u.has(key) && u.get(key).getAsString().equals(value)) {
                return u;
            }
        }
        return null;
    }

    private static BackendServer.Raw error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return new BackendServer.Raw(o);
    }
}
