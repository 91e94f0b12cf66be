/*
 * Back-end stand-in (see BackendServer): the tribe's goods and orders. Buyer and seller order
 * lists (filtered by status, paged) and their counts, cancel, confirm receipt, delivery, express
 * companies and logistics; a member's released goods, publishing, updating and changing their
 * status, and a person's page. Order status: waitPay, waitSend, waitReceive, finish, cancel.
 * Goods status: draft, suspend, sending (on offer), sendOut (given away).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class TribeOrderApi {

    private static final String[] ORDER_STATUS = {"waitPay", "waitSend", "waitReceive", "finish", "cancel"};
    private static final String[] GOODS_FIELDS = {"title", "desc1", "vip_price", "beike_credit", "shipping_fee",
            "status", "contact_person", "contact_tel", "display_area", "delivery_area"};

    private TribeOrderApi() {
    }

    static void register(BackendServer s) {
        s.on("order.consumer.findBeikeTribeOrderStatus", c -> {
            c.member();
            String key = c.param("stores_id").isEmpty() ? "member_id" : "stores_id";
            List<JsonObject> mine = rows(c, "tribe_orders", key, c.param(key), "");
            JsonObject o = new JsonObject();
            o.addProperty("all", mine.size());
            for (String st : ORDER_STATUS) {
                o.addProperty(st, filter(mine, "status", st).size());
            }
            return o;
        });
        s.on("order.consumer.purchasedBeikeTribeOrderFind",
                c -> page(c, rows(c, "tribe_orders", "member_id", c.param("member_id"), c.param("status"))));
        s.on("order.consumer.releaseBeikeTribeOrderFind",
                c -> page(c, rows(c, "tribe_orders", "stores_id", c.param("stores_id"), c.param("status"))));
        s.on("order.beikeMallOrderCancelled", c -> {
            JsonObject order = order(c, "member_id", "waitPay", "waitSend");
            order.addProperty("status", "cancel");
            order.addProperty("remark", c.param("remark"));
            return new JsonObject();
        });
        s.on("order.beikeMallOrderForConfirmReceipt", c -> {
            order(c, "member_id", "waitReceive").addProperty("status", "finish");
            return new JsonObject();
        });
        s.on("order.consumer.expressCompanyList", c -> {
            c.member();
            return c.server().data.getAsJsonArray("express_companies");
        });
        s.on("order.consumer.beikeTribeOrderDeliver", c -> {
            if (c.param("ecode").isEmpty() || c.param("express_no").isEmpty()) {
                throw new BackendServer.Fail("param_error", "请填写快递公司和快递单号");
            }
            JsonObject order = order(c, "stores_id", "waitSend");
            order.addProperty("status", "waitReceive");
            for (String k : new String[]{"ename", "ecode", "express_no"}) {
                order.addProperty(k, c.param(k));
            }
            return new JsonObject();
        });
        s.on("order.consumer.findOrderLogisticsInfo", c -> {
            c.member();
            for (JsonObject o : filter(list(c, "tribe_orders"), "order_no", c.param("order_no"))) {
                if (!c.param("express_no").isEmpty() && c.param("express_no").equals(LoginApi.str(o, "express_no"))) {
                    JsonObject info = new JsonObject();
                    info.addProperty("ename", LoginApi.str(o, "ename"));
                    info.addProperty("express_no", LoginApi.str(o, "express_no"));
                    info.addProperty("state", "finish".equals(LoginApi.str(o, "status")) ? "已签收" : "运输中");
                    return info;
                }
            }
            throw new BackendServer.Fail("logistics_not_exist", "暂无物流信息");
        });
        s.on("order.consumer.findBeikeTribeTransaction", c -> {
            String id = c.member().get("member_id").getAsString();
            List<JsonObject> goods = rows(c, "tribe_goods", "supplier_id", id, "");
            JsonObject o = new JsonObject();
            o.addProperty("releaseGoods", String.valueOf(goods.size() - filter(goods, "status", "draft").size()));
            o.addProperty("sellGoods", String.valueOf(rows(c, "tribe_orders", "stores_id", id, "").size()));
            o.addProperty("buyGoods", String.valueOf(rows(c, "tribe_orders", "member_id", id, "").size()));
            return o;
        });
        s.on("psGoods.consumer.insertBeikeTribeGoods", c -> {
            String id = c.member().get("member_id").getAsString();
            if (!id.equals(c.param("supplier_id"))) {
                throw new BackendServer.Fail("no_permission", "无权发布");
            }
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", "G" + (list(c, "tribe_goods").size() + 1));
            g.addProperty("supplier_id", id);
            g.addProperty("sale_qty", 1);
            put(c, g);
            c.server().data.getAsJsonArray("tribe_goods").add(g);
            JsonObject o = new JsonObject();
            o.addProperty("goods_id", g.get("goods_id").getAsString());
            return o;
        });
        s.on("psGoods.consumer.updateBeikeTribeGoods", c -> {
            put(c, ownGoods(c));
            return new JsonObject();
        });
        s.on("psGoods.consumer.beikeTribeGoodsOperation", c -> {
            ownGoods(c).addProperty("status", c.param("status"));
            return new JsonObject();
        });
        s.on("psGoods.consumer.beikeTribeGoodsRelease",
                c -> page(c, rows(c, "tribe_goods", "supplier_id", c.param("member_id"), c.param("status"))));
        s.on("psGoods.consumer.findBeikeTribeGoodsPersonCount", c -> {
            List<JsonObject> goods = rows(c, "tribe_goods", "supplier_id", c.param("current_login_id"), "");
            JsonObject o = new JsonObject();
            int sending = filter(goods, "status", "sending").size();
            int sendOut = filter(goods, "status", "sendOut").size();
            o.addProperty("all", sending + sendOut);
            o.addProperty("sending", sending);
            o.addProperty("sendOut", sendOut);
            return o;
        });
        s.on("psGoods.consumer.findBeikeTribeGoodsPerson", c -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject g : rows(c, "tribe_goods", "supplier_id", c.param("current_login_id"), c.param("status"))) {
                String st = LoginApi.str(g, "status");
                if (st.equals("sending") || st.equals("sendOut")) {
                    JsonObject row = g.deepCopy();
                    StringBuilder pics = new StringBuilder();
                    for (String p : LoginApi.str(g, "pic").split(",")) {
                        pics.append(pics.length() > 0 ? "," : "").append(MemberApi.doc(c, p));
                    }
                    row.addProperty("pic", pics.toString());
                    shown.add(row);
                }
            }
            return page(c, shown);
        });
    }

    private static List<JsonObject> list(BackendServer.Call c, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.server().data.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> in, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) {
            if (value.equals(LoginApi.str(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The rows of a list whose key is value (none for an empty value), of a status ("" or "all": any). */
    private static List<JsonObject> rows(BackendServer.Call c, String name, String key, String value, String status)
            throws BackendServer.Fail {
        c.member();
        List<JsonObject> out = value.isEmpty() ? new ArrayList<JsonObject>() : filter(list(c, name), key, value);
        return status.isEmpty() || status.equals("all") ? out : filter(out, "status", status);
    }

    /** The page of rows that the "page" part asks for (page from 1). */
    private static JsonArray page(BackendServer.Call c, List<JsonObject> rows) {
        JsonObject p = c.part("page");
        int page = Math.max(1, p.has("page") ? p.get("page").getAsInt() : 1);
        int size = p.has("size") ? p.get("size").getAsInt() : 10;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The order named by order_no whose side (member_id: buyer, stores_id: seller) is the caller, in a state. */
    private static JsonObject order(BackendServer.Call c, String side, String... states) throws BackendServer.Fail {
        String id = c.member().get("member_id").getAsString();
        for (JsonObject o : filter(list(c, "tribe_orders"), "order_no", c.param("order_no"))) {
            if (!id.equals(LoginApi.str(o, side))) {
                throw new BackendServer.Fail("no_permission", "无权操作该订单");
            }
            for (String st : states) {
                if (st.equals(LoginApi.str(o, "status"))) {
                    return o;
                }
            }
            throw new BackendServer.Fail("order_status_error", "订单状态已变更");
        }
        throw new BackendServer.Fail("order_not_exist", "订单不存在");
    }

    private static JsonObject ownGoods(BackendServer.Call c) throws BackendServer.Fail {
        String id = c.member().get("member_id").getAsString();
        for (JsonObject g : filter(list(c, "tribe_goods"), "goods_id", c.param("goods_id"))) {
            if (id.equals(LoginApi.str(g, "supplier_id"))) {
                return g;
            }
        }
        throw new BackendServer.Fail("goods_not_exist", "宝贝不存在");
    }

    /** Writes the request's listing fields onto a goods; its pictures as a comma list. */
    private static void put(BackendServer.Call c, JsonObject g) throws BackendServer.Fail {
        if (c.param("title").isEmpty()) {
            throw new BackendServer.Fail("param_error", "请填写标题");
        }
        for (String k : GOODS_FIELDS) {
            if (!c.param(k).isEmpty()) {
                g.addProperty(k, c.param(k));
            }
        }
        StringBuilder pics = new StringBuilder();
        for (JsonElement e : new JsonParser().parse(c.param("pic_info").isEmpty() ? "[]" : c.param("pic_info"))
                .getAsJsonArray()) {
            pics.append(pics.length() > 0 ? "," : "").append(LoginApi.str(e.getAsJsonObject(), "url"));
        }
        g.addProperty("pic", pics.toString());
    }
}
