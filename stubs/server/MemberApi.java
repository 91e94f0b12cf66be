/*
 * Back-end stand-in (see BackendServer): a member's profile (a relative head picture path comes
 * with its address in doc_url), balances, agency, and joining as a mother (贝壳妈妈), which gives
 * the member a store and answers the store's member id.
 */
package server;

import com.google.gson.JsonObject;

final class MemberApi {

    /** The profile fields the app reads (ConsumerBean). */
    private static final String[] PROFILE = {"level", "growth_value", "type", "birthday", "head_pic_path",
            "nick_name", "sex_key", "vip_end_time", "vip_start_time", "openid", "unionid", "invitation_mobile",
            "invitationCode", "totalGood", "totalStore"};

    private MemberApi() {
    }

    static void register(BackendServer s) {
        s.on("member.consumerFind_v1", c -> {
            c.member();
            JsonObject m = LoginApi.existing(c, "member_id", c.param("member_id"));
            JsonObject o = new JsonObject();
            for (String k : PROFILE) {
                if (m.has(k)) {
                    o.add(k, m.get(k));
                }
            }
            String head = LoginApi.str(m, "head_pic_path");
            JsonObject docs = new JsonObject();
            if (!head.isEmpty() && !head.startsWith("http")) {
                docs.addProperty(head, doc(c, head));
            }
            o.add("doc_url", docs);
            return o;
        });
        s.on("consumer.consumerFdMemberAsset", c -> {
            c.member();
            JsonObject m = LoginApi.existing(c, "member_id", c.param("member_id"));
            JsonObject o = new JsonObject();
            o.add("beekeBalance", m.get("beekeBalance"));
            o.add("redBalance", m.get("redBalance"));
            return o;
        });
        s.on("Company.Agent.Account.Info", c -> {
            c.member();
            JsonObject m = LoginApi.find(c, "mobile", c.param("login_name"));
            if (m == null) {
                throw new BackendServer.Fail("agent_not_exist", "未查询到代理信息");
            }
            JsonObject o = new JsonObject();
            o.addProperty("is_agent", LoginApi.str(m, "is_agent"));
            o.addProperty("is_beike_princess", LoginApi.str(m, "is_beike_princess"));
            o.addProperty("role_status", LoginApi.str(m, "role_status"));
            o.addProperty("member_id", LoginApi.str(m, "store_id"));
            return o;
        });
        s.on("member.stores.apply.beikeMon", c -> {
            c.member();
            JsonObject m = LoginApi.existing(c, "mobile", c.param("mobile"));
            if (LoginApi.str(m, "store_id").isEmpty()) {
                // Joining gives a member without a store one of its own, numbered like the seeded.
                m.addProperty("store_id", "2" + LoginApi.str(m, "member_id").substring(1));
            }
            m.addProperty("is_beike_princess", "Y");
            JsonObject o = new JsonObject();
            o.addProperty("member_id", LoginApi.str(m, "store_id"));
            return o;
        });
    }

    /** The address of a stored document (picture) path; addresses stay as they are. */
    static String doc(BackendServer.Call c, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : c.server().url() + "/doc/" + path;
    }
}
