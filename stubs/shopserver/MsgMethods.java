package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * System messages (msg.list): one page of the user's messages of a type ("buyer"), newest first.
 *
 * <p>db "system_msgs": {id, user_id, type, title, content, created_time}. The seed gives every user a
 * welcome and a notice per order in "trades"; other areas add messages with {@link #add} (an answer
 * to the user's question, QAMethods).
 */
class MsgMethods {

    private static final Map<String, String> TRADE_STATUS = new HashMap<>();

    static {
        TRADE_STATUS.put("WAIT_BUYER_PAY", "已提交，等待付款");
        TRADE_STATUS.put("WAIT_SELLER_SEND_GOODS", "已付款，等待卖家发货");
        TRADE_STATUS.put("WAIT_BUYER_CONFIRM_GOODS", "卖家已发货，请留意收货");
        TRADE_STATUS.put("TRADE_FINISHED", "已完成，欢迎评价");
        TRADE_STATUS.put("TRADE_CLOSED_BY_SYSTEM", "已关闭");
        TRADE_STATUS.put("TRADE_CLOSED", "已关闭");
    }

    static void register(final ShopServer s) {
        seed(s);

        // MsgListBean: data {total, list: [{id, title, content, created_time}]}
        s.on("msg.list", r -> {
            int userId = r.user().get("user_id").getAsInt();
            String type = r.param("type", "buyer");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("system_msgs")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("user_id").getAsInt() == userId && type.equals(m.get("type").getAsString())) {
                    rows.add(0, m);
                }
            }
            int pageNo = Math.max(1, r.intParam("page_no", 1));
            int pageSize = Math.max(1, r.intParam("page_size", 10));
            JsonArray list = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
                JsonObject m = rows.get(i);
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("title", m.get("title"));
                row.add("content", m.get("content"));
                row.add("created_time", m.get("created_time"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("list", list);
            return data;
        });
    }

    /** Leaves the user a system message of the type, dated now. */
    static void add(ShopServer s, int userId, String type, String title, String content) {
        add(s, userId, type, title, content, OrderMethods.now());
    }

    private static void add(ShopServer s, int userId, String type, String title, String content, String time) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId("system_msgs", "id"));
        m.addProperty("user_id", userId);
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("created_time", time);
        s.list("system_msgs").add(m);
    }

    private static void seed(ShopServer s) {
        if (s.list("system_msgs").size() > 0) {
            return;
        }
        for (JsonElement e : s.list("users")) {
            add(s, e.getAsJsonObject().get("user_id").getAsInt(), "buyer", "欢迎加入",
                    "欢迎使用面料采购平台，找面料、问问题、和店铺聊天都在这里。", "2026-10-01 08:00:00");
        }
        for (JsonElement e : s.list("trades")) {
            JsonObject t = e.getAsJsonObject();
            String status = TRADE_STATUS.get(t.get("status").getAsString());
            add(s, t.get("user_id").getAsInt(), "buyer", "订单通知",
                    "您的订单 " + t.get("tid").getAsString() + (status == null ? " 状态已更新" : " " + status),
                    t.get("created_time").getAsString());
        }
    }
}
