/*
 * Back-end stand-in (see BackendServer): the tribe list with its banners, a goods' detail, the
 * member's addresses and default address, and creating a tribe order. Goods and orders are the
 * "tribe_goods" and "tribe_orders" of TribeOrderApi; banners are "tribe_banners", addresses
 * "addresses".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class TribeApi {

    private TribeApi() {
    }

    static void register(BackendServer s) {
        s.on("psGoods.consumer.findBeikeTribeGoodsList", c -> {
            JsonArray rows = new JsonArray();
            JsonArray banners = new JsonArray();
            for (JsonElement e : c.server().data.getAsJsonArray("tribe_banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("bannerUrl", MemberApi.doc(c, LoginApi.str(b, "bannerUrl")));
                banners.add(b);
            }
            JsonObject bannerRow = new JsonObject();
            bannerRow.add("bannerList", banners);
            rows.add(bannerRow);
            for (JsonElement e : c.server().data.getAsJsonArray("tribe_goods")) {
                JsonObject g = e.getAsJsonObject();
                if ("sending".equals(LoginApi.str(g, "status"))) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"goods_id", "title", "vip_price", "beike_credit"}) {
                        row.add(k, g.get(k));
                    }
                    row.addProperty("pic", pics(c, g));
                    rows.add(row);
                }
            }
            return rows;
        });
        s.on("psGoods.consumer.findBeikeTribeGoodsDetail", c -> {
            JsonObject g = goods(c, c.param("goods_id"));
            JsonObject seller = member(c, LoginApi.str(g, "supplier_id"));
            JsonObject d = new JsonObject();
            d.addProperty("goods_code", LoginApi.str(g, "goods_id"));
            d.addProperty("title", LoginApi.str(g, "title"));
            d.addProperty("sub_title", LoginApi.str(g, "desc1"));
            d.addProperty("pic", pics(c, g));
            d.addProperty("vip_price", LoginApi.str(g, "vip_price"));
            d.add("beike_credit", g.get("beike_credit"));
            d.addProperty("shipping_fee", LoginApi.str(g, "shipping_fee"));
            d.add("sale_qty", g.get("sale_qty"));
            d.add("max_buy_qty", g.has("max_buy_qty") ? g.get("max_buy_qty") : g.get("sale_qty"));
            d.addProperty("is_self_goods", c.field("member_id").equals(LoginApi.str(g, "supplier_id")) ? 1 : 0);
            d.addProperty("address", LoginApi.str(g, "display_area"));
            JsonObject map = new JsonObject();
            map.addProperty("consumer_id", LoginApi.str(seller, "member_id"));
            map.addProperty("nick_name", LoginApi.str(seller, "nick_name"));
            map.addProperty("head_pic_path_url", MemberApi.doc(c, LoginApi.str(seller, "head_pic_path")));
            map.addProperty("type", LoginApi.str(seller, "type"));
            map.addProperty("mobile", LoginApi.str(g, "contact_tel"));
            d.add("consumerMap", map);
            return d;
        });
        s.on("member.address.findMajorAddress", c -> {
            JsonArray mine = addresses(c);
            for (JsonElement e : mine) {
                if (e.getAsJsonObject().get("is_major_addr").getAsBoolean()) {
                    return e;
                }
            }
            return null;
        });
        s.on("member.address.findAddressList", c -> {
            JsonArray mine = addresses(c);
            JsonArray out = new JsonArray();
            for (int pass = 0; pass < 2; pass++) {
                for (JsonElement e : mine) {
                    if (e.getAsJsonObject().get("is_major_addr").getAsBoolean() == (pass == 0)) {
                        out.add(e);
                    }
                }
            }
            return out;
        });
        s.on("order.consumer.createBeikeTribeOrder", c -> {
            String buyer = c.member().get("member_id").getAsString();
            JsonObject g = goods(c, c.param("goods_code"));
            int num = Integer.parseInt(c.param("num"));
            int stock = g.get("sale_qty").getAsInt();
            if (!"sending".equals(LoginApi.str(g, "status")) || num < 1 || num > stock) {
                throw new BackendServer.Fail("stock_not_enough", "库存不足！");
            }
            BigDecimal cash = new BigDecimal(LoginApi.str(g, "vip_price")).multiply(new BigDecimal(num))
                    .add(new BigDecimal(LoginApi.str(g, "shipping_fee")));
            JsonArray orders = c.server().data.getAsJsonArray("tribe_orders");
            JsonObject o = new JsonObject();
            o.addProperty("order_id", String.valueOf(orders.size() + 1));
            o.addProperty("order_no", String.format("T%d%04d", System.currentTimeMillis(), orders.size() + 1));
            o.addProperty("member_id", buyer);
            o.addProperty("stores_id", LoginApi.str(g, "supplier_id"));
            o.addProperty("goods_id", LoginApi.str(g, "goods_id"));
            o.addProperty("title", LoginApi.str(g, "title"));
            o.addProperty("num", num);
            o.addProperty("cash", cash.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            o.addProperty("beike", g.get("beike_credit").getAsInt() * num);
            o.addProperty("status", cash.signum() > 0 ? "waitPay" : "waitSend");
            for (String k : new String[]{"area_id", "consignee", "mobile", "address", "remark"}) {
                o.addProperty(k, c.param(k));
            }
            orders.add(o);
            g.addProperty("sale_qty", stock - num);
            if (stock == num) {
                g.addProperty("status", "sendOut");
            }
            JsonObject out = new JsonObject();
            out.addProperty("order_no", o.get("order_no").getAsString());
            return out;
        });
    }

    private static JsonObject goods(BackendServer.Call c, String id) throws BackendServer.Fail {
        for (JsonElement e : c.server().data.getAsJsonArray("tribe_goods")) {
            if (id.equals(LoginApi.str(e.getAsJsonObject(), "goods_id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail("goods_not_exist", "宝贝不存在");
    }

    private static JsonObject member(BackendServer.Call c, String id) {
        for (JsonElement e : c.server().data.getAsJsonArray("members")) {
            if (id.equals(LoginApi.str(e.getAsJsonObject(), "member_id"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The goods' pictures as a comma list of addresses. */
    private static String pics(BackendServer.Call c, JsonObject g) {
        StringBuilder pics = new StringBuilder();
        for (String p : LoginApi.str(g, "pic").split(",")) {
            pics.append(pics.length() > 0 ? "," : "").append(MemberApi.doc(c, p));
        }
        return pics.toString();
    }

    /** The calling member's addresses. */
    private static JsonArray addresses(BackendServer.Call c) throws BackendServer.Fail {
        String id = c.member().get("member_id").getAsString();
        JsonArray out = new JsonArray();
        for (JsonElement e : c.server().data.getAsJsonArray("addresses")) {
            if (id.equals(LoginApi.str(e.getAsJsonObject(), "member_id"))) {
                out.add(e);
            }
        }
        return out;
    }
}
