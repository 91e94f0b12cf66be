/*
 * The market's part of the back-end stand-in (data under "market" in data.json): the cities,
 * the goods categories, a category's banners and goods in a city (by keyword and label, paged),
 * a city's recommended store, a store's goods (paged, sorted by the store's labels) and a
 * member's unread message count. A request without a city is answered for the first city.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MarketApi {

    static void register(BackendServer s) {
        JsonObject m = s.data.getAsJsonObject("market");
        s.on("area.openCityList", call -> m.get("cities"));
        s.on("psGoods.consumer.streetCategoryList", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("city", city(m, call));
            o.add("titles", m.get("categories"));
            return o;
        });
        s.on("psGoods.consumer.streetBannerList", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : list(m, "banners")) {
                if (str(b, "keywords").equals(call.param("keywords")) && str(b, "city").equals(city(m, call))) {
                    out.add(b);
                }
            }
            return out;
        });
        s.on("psGoods.consumer.streetGoodsList", call -> {
            String label = call.param("label_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : list(m, "goods")) {
                JsonObject store = store(m, str(g, "stores_id"));
                if (str(g, "keywords").equals(call.param("keywords")) && str(store, "city").equals(city(m, call))
                        && (label.isEmpty() || g.getAsJsonArray("labels").contains(new JsonPrimitive(label)))) {
                    JsonObject row = g.deepCopy();
                    row.addProperty("stores_name", str(store, "stores_name"));
                    rows.add(row);
                }
            }
            return page(call, rows);
        });
        s.on("member.stores.recommend", call -> {
            for (JsonObject store : list(m, "stores")) {
                if (str(store, "city").equals(city(m, call)) && store.get("recommend").getAsBoolean()) {
                    return store;
                }
            }
            return null;
        });
        s.on("psGoods.consumer.storeGoodsList", call -> {
            String id = call.param("stores_id");
            if (store(m, id) == null) {
                throw new BackendServer.Fail("store_not_exist", "店铺不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : list(m, "goods")) {
                if (str(g, "stores_id").equals(id)) {
                    rows.add(g);
                }
            }
            rows.sort(Comparator.comparing(g -> str(g, "label_name")));
            return page(call, rows);
        });
        s.on("member.message.unreadCount", call -> {
            String id = str(call.member(), "member_id");
            int sum = 0;
            for (JsonObject msg : list(m, "messages")) {
                if (str(msg, "member_id").equals(id) && !msg.get("read").getAsBoolean()) {
                    sum++;
                }
            }
            return sum;
        });
    }

    private static String city(JsonObject m, BackendServer.Call call) {
        String city = call.param("city");
        return city.isEmpty() ? str(list(m, "cities").get(0), "area_name") : city;
    }

    private static JsonObject store(JsonObject m, String id) {
        for (JsonObject store : list(m, "stores")) {
            if (str(store, "stores_id").equals(id)) {
                return store;
            }
        }
        return null;
    }

    private static JsonArray page(BackendServer.Call call, List<JsonObject> rows) {
        JsonObject p = call.part("page");
        int page = p.has("page") ? p.get("page").getAsInt() : 1;
        int size = p.has("size") ? p.get("size").getAsInt() : 10;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static List<JsonObject> list(JsonObject m, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) ? "" : o.get(key).getAsString();
    }
}
