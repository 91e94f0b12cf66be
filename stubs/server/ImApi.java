/*
 * The IM list service of the back-end stand-in (see BackendServer): the user sig of a member,
 * the contact groups, the contacts of a group type in pages, and setting a contact's name. It
 * answers GET requests on the paths of BkConstants.URL_GET_TENCENT with its own envelope,
 * {"code":200,...} or {"code":500,"msg":...}. Data: the "im" key of data.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prilador.beikechuanqi.utils.BkConstants;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class ImApi {

    private ImApi() {
    }

    static void register(BackendServer s) {
        s.on(path(BkConstants.GET_URL_GENSIG), call -> {
            if (!member(call)) {
                return fail("no such member");
            }
            JsonObject data = new JsonObject();
            data.addProperty("usersig", UUID.nameUUIDFromBytes(
                    ("im-sig:" + call.field("timId")).getBytes(StandardCharsets.UTF_8)).toString());
            JsonObject o = ok();
            o.add("data", data);
            return new BackendServer.Raw(o);
        });
        s.on(path(BkConstants.GET_URL_QUERYUSERGROUP), call -> {
            if (!member(call)) {
                return fail("no such member");
            }
            JsonArray groups = im(call).getAsJsonArray("groups");
            JsonObject o = ok();
            o.addProperty("total", groups.size());
            o.add("rows", groups);
            return new BackendServer.Raw(o);
        });
        s.on(path(BkConstants.GET_URL_USERGROUPLIST), call -> {
            if (!member(call)) {
                return fail("no such member");
            }
            int page = Integer.parseInt(call.field("pageNum"));
            int size = Integer.parseInt(call.field("pageSize"));
            JsonArray rows = new JsonArray();
            int total = 0;
            for (JsonElement e : im(call).getAsJsonArray("contacts")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("owner").getAsString().equals(call.field("timId"))
                        && c.get("type").getAsString().equals(call.field("type"))) {
                    if (total >= (page - 1) * size && total < page * size) {
                        rows.add(c);
                    }
                    total++;
                }
            }
            JsonObject o = ok();
            o.addProperty("total", total);
            o.add("rows", rows);
            return new BackendServer.Raw(o);
        });
        s.on(path(BkConstants.GET_URL_INITIALIZEPORTRAITSET), call -> {
            boolean found = false;
            for (JsonElement e : im(call).getAsJsonArray("contacts")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("timSignId").getAsString().equals(call.field("timId"))) {
                    c.addProperty("timName", call.field("value"));
                    found = true;
                }
            }
            return found ? new BackendServer.Raw(ok()) : fail("no such IM user");
        });
    }

    private static String path(String url) {
        return URI.create(BkConstants.URL_GET_TENCENT + url).getPath();
    }

    private static JsonObject im(BackendServer.Call call) {
        return call.server().data.getAsJsonObject("im");
    }

    /** Whether the timId of the request names a member. */
    private static boolean member(BackendServer.Call call) {
        for (JsonElement e : call.server().data.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("member_id").getAsString().equals(call.field("timId"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        return o;
    }

    private static BackendServer.Raw fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 500);
        o.addProperty("msg", msg);
        return new BackendServer.Raw(o);
    }
}
