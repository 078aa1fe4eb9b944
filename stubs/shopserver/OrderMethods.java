package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The buyer's orders and what follows them: trade.list (with the status filter each order tab
 * sends), trade.confirm, cancellations (trade.cancel.list, trade.cancel.get), after-sales
 * (member.aftersales.list) and the ratings given (member.rate.list).
 *
 * <p>db "trades" (trade.create of the checkout adds to it): {tid, user_id, shop_id, status, payment,
 * total_fee, post_fee, created_time, buyer_rate (1 once rated), order: [{oid, tid, item_id, sku_id,
 * title, pic_path, price, num, unit, bn, spec_nature_info, total_fee}]}. status is WAIT_BUYER_PAY,
 * WAIT_SELLER_SEND_GOODS, WAIT_BUYER_CONFIRM_GOODS, TRADE_FINISHED or TRADE_CLOSED_BY_USER.
 * db "trade_cancels": {cancel_id, tid, user_id, shop_id, reason, refunds_status, created_time,
 * finish_time}; db "rates": {rate_id, user_id, tid, oid, item_id, shop_id, result, avg_score,
 * content, rate_pic, created_time}; db "aftersales": {aftersales_bn, user_id, tid, title (the goods),
 * aftersales_type (退货, 换货), status (处理中, 已完成)}.
 */
class OrderMethods {

    static void register(final ShopServer s) {
        // UserWait: data {count, list: [trade with its shop and order lines]}
        s.on("trade.list", r -> {
            int userId = r.user().get("user_id").getAsInt();
            String status = r.param("status", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("trades")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("user_id").getAsInt() != userId) {
                    continue;
                }
                String st = t.get("status").getAsString();
                boolean match;
                if (status.isEmpty()) {
                    match = true;
                } else if (status.equals("WAIT_RATE")) {
                    // finished and not yet rated by the buyer
                    match = st.equals("TRADE_FINISHED") && intOf(t, "buyer_rate") == 0;
                } else {
                    match = st.equals(status);
                }
                if (match) {
                    found.add(t);
                }
            }
            found.sort((a, b) -> Long.compare(b.get("tid").getAsLong(), a.get("tid").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonObject t : page(found, r)) {
                list.add(tradeView(s, t));
            }
            return paged(list, found.size());
        });

        // GeneralBean: confirming receipt finishes the trade
        s.on("trade.confirm", r -> {
            JsonObject t = ownTrade(s, r, r.param("tid"));
            if (!t.get("status").getAsString().equals("WAIT_BUYER_CONFIRM_GOODS")) {
                throw new ShopServer.Fail(1, "该订单当前不能确认收货");
            }
            t.addProperty("status", "TRADE_FINISHED");
            t.addProperty("end_time", now());
            r.msg("确认收货成功");
            return null;
        });

        // UserCancelList: data {count, list: [{cancel_id, tid, shop..., payed_fee, refunds_status, reason, order}]}
        s.on("trade.cancel.list", r -> {
            int userId = r.user().get("user_id").getAsInt();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("trade_cancels")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("user_id").getAsInt() == userId) {
                    found.add(c);
                }
            }
            found.sort((a, b) -> Integer.compare(b.get("cancel_id").getAsInt(), a.get("cancel_id").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject c : page(found, r)) {
                JsonObject t = s.find("trades", "tid", c.get("tid").getAsString());
                JsonObject v = c.deepCopy();
                v.remove("user_id");
                addShop(s, v, c.get("shop_id").getAsInt());
                v.addProperty("payed_fee", t == null ? "0.00" : t.get("payment").getAsString());
                v.add("order", t == null ? new JsonArray() : t.get("order"));
                list.add(v);
            }
            return paged(list, found.size());
        });

        // CancelDetailList: data {cancel_id, tid, payed_fee, reason, refunds_status, created_time, finish_time}
        s.on("trade.cancel.get", r -> {
            int userId = r.user().get("user_id").getAsInt();
            JsonObject c = s.find("trade_cancels", "cancel_id", r.param("cancel_id", ""));
            if (c == null || c.get("user_id").getAsInt() != userId) {
                throw new ShopServer.Fail(1, "取消记录不存在");
            }
            JsonObject t = s.find("trades", "tid", c.get("tid").getAsString());
            JsonObject v = c.deepCopy();
            v.remove("user_id");
            v.addProperty("payed_fee", t == null ? "0.00" : t.get("payment").getAsString());
            return v;
        });

        // UserAfterSalesList: the user's after-sales requests, data {count, list}
        s.on("member.aftersales.list", r -> {
            int userId = r.user().get("user_id").getAsInt();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("aftersales")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("user_id").getAsInt() == userId) {
                    found.add(a);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : page(found, r)) {
                list.add(a);
            }
            return paged(list, found.size());
        });

        // User_PingJiaListBean: data {count, list: [{rate_id, oid, content, shop_name, created_time, avg_score, rate_pic}]}
        s.on("member.rate.list", r -> {
            int userId = r.user().get("user_id").getAsInt();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("rates")) {
                JsonObject rate = e.getAsJsonObject();
                if (rate.get("user_id").getAsInt() == userId) {
                    found.add(rate);
                }
            }
            found.sort((a, b) -> Integer.compare(b.get("rate_id").getAsInt(), a.get("rate_id").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject rate : page(found, r)) {
                JsonObject v = rate.deepCopy();
                v.remove("user_id");
                JsonObject shop = s.find("shops", "shop_id", rate.get("shop_id").getAsString());
                v.addProperty("shop_name", shop == null ? "" : shop.get("shop_name").getAsString());
                list.add(v);
            }
            return paged(list, found.size());
        });
    }

    /** The trade as the order lists read it: its fields, status text, shop and order lines. */
    static JsonObject tradeView(ShopServer s, JsonObject t) {
        JsonObject v = t.deepCopy();
        v.remove("user_id");
        v.addProperty("status_desc", statusDesc(t.get("status").getAsString()));
        v.addProperty("isyanbu", 0);
        v.addProperty("buyer_rate", intOf(t, "buyer_rate"));
        addShop(s, v, t.get("shop_id").getAsInt());
        JsonArray lines = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("order")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("tid", t.get("tid").getAsLong());
            // -1 marks an order line whose item is gone from the shop
            o.addProperty("can_link", s.find("items", "item_id", o.get("item_id").getAsString()) == null ? -1 : 1);
            lines.add(o);
        }
        v.add("order", lines);
        return v;
    }

    static String statusDesc(String status) {
        switch (status) {
            case "WAIT_BUYER_PAY":
                return "待付款";
            case "WAIT_SELLER_SEND_GOODS":
                return "待发货";
            case "WAIT_BUYER_CONFIRM_GOODS":
                return "待收货";
            case "TRADE_FINISHED":
                return "已完成";
            default:
                return "已取消";
        }
    }

    private static void addShop(ShopServer s, JsonObject v, int shopId) {
        JsonObject shop = s.find("shops", "shop_id", shopId);
        v.addProperty("shop_id", shopId);
        v.addProperty("shopname", shop == null ? "" : shop.get("shop_name").getAsString());
        v.addProperty("shop_logo", shop == null ? "" : shop.get("shop_logo").getAsString());
        v.addProperty("shop_mobile", shop == null ? "" : shop.get("mobile").getAsString());
        v.addProperty("service_tel", "");
        v.addProperty("shop_descript", shop == null || !shop.has("shop_descript") ? "" : shop.get("shop_descript").getAsString());
    }

    /** The user's own trade TID, or Fail. */
    private static JsonObject ownTrade(ShopServer s, ShopServer.Req r, String tid) {
        int userId = r.user().get("user_id").getAsInt();
        JsonObject t = tid == null ? null : s.find("trades", "tid", tid);
        if (t == null || t.get("user_id").getAsInt() != userId) {
            throw new ShopServer.Fail(1, "订单不存在");
        }
        return t;
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** The page page_no (from 1) of page_size (default 10) rows. */
    static <T> List<T> page(List<T> all, ShopServer.Req r) {
        int no = Math.max(1, r.intParam("page_no", 1));
        int size = Math.max(1, r.intParam("page_size", 10));
        int from = Math.min(all.size(), (no - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** {count, list, pagers: {total}} */
    static JsonObject paged(JsonArray list, int total) {
        JsonObject data = new JsonObject();
        data.addProperty("count", total);
        data.add("list", list);
        JsonObject pagers = new JsonObject();
        pagers.addProperty("total", total);
        data.add("pagers", pagers);
        return data;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
