/*
 * The "mine" area of the back-end stand-in (see BackendServer): a member's invitation code, the
 * member's coupons and the newest app version, computed from data.json's "members", "tickets"
 * and "app_versions".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MineApi {

    private MineApi() {
    }

    static void register(BackendServer s) {
        // The member's code; a member without one is given "BK" + member id, kept from then on.
        s.on("member.invitationCode.get", call -> {
            JsonObject m = call.member();
            String code = m.has("invitationCode") ? m.get("invitationCode").getAsString() : "";
            if (code.isEmpty()) {
                code = "BK" + m.get("member_id").getAsString();
                m.addProperty("invitationCode", code);
            }
            JsonObject out = new JsonObject();
            out.addProperty("invitation_code", code);
            return out;
        });
        // The member's coupons of one status; type "全部" takes every type.
        s.on("member.ticket.list", call -> {
            String id = call.member().get("member_id").getAsString();
            String status = call.param("status");
            String type = call.param("type");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("tickets")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("member_id").getAsString().equals(id) && t.get("status").getAsString().equals(status)
                        && ("全部".equals(type) || t.get("type").getAsString().equals(type))) {
                    out.add(t);
                }
            }
            return out;
        });
        // The highest version of the platform asked for.
        s.on("app.version.newest", call -> {
            JsonObject newest = null;
            for (JsonElement e : s.data.getAsJsonArray("app_versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("platform").getAsString().equals(call.param("platform"))
                        && (newest == null || v.get("version_code").getAsInt() > newest.get("version_code").getAsInt())) {
                    newest = v;
                }
            }
            if (newest == null) {
                throw new BackendServer.Fail("version_not_found", "没有可用的版本");
            }
            return newest;
        });
    }
}
