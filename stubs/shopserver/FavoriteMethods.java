package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The favourites lists (member.favorite.item.list, member.favorite.shop.list) and the browse history
 * (history.itemget, history.itemdel; {@link #record} is called by item.detail).
 *
 * <p>db "favorites" (member.favorite.*.add/remove of the item detail change it): one entry per
 * favourite, {user_id, type: "item", item_id} or {user_id, type: "shop", shop_id}; an entry without
 * "type" is an item favourite when it has item_id. db "history": {user_id, item_id, time}.
 */
class FavoriteMethods {

    static void register(final ShopServer s) {
        // CollectBean: data {list: [{item_id, goods_name, goods_price, unit, image_default_id}], pagers: {total}}
        s.on("member.favorite.item.list", r -> {
            int userId = r.user().get("user_id").getAsInt();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject f : favorites(s, userId, "item")) {
                JsonObject item = s.find("items", "item_id", f.get("item_id").getAsString());
                if (item == null) {
                    continue;
                }
                JsonObject v = new JsonObject();
                v.add("item_id", item.get("item_id"));
                v.add("goods_name", item.get("title"));
                v.add("goods_price", item.get("price"));
                v.add("unit", item.get("unit"));
                v.add("image_default_id", item.get("image_default_id"));
                found.add(v);
            }
            return pagedList(found, r);
        });

        // MyCollectShopBean: data {list: [{shop_id, shop_name, shop_logo}], pagers: {total}}
        s.on("member.favorite.shop.list", r -> {
            int userId = r.user().get("user_id").getAsInt();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject f : favorites(s, userId, "shop")) {
                JsonObject shop = s.find("shops", "shop_id", f.get("shop_id").getAsString());
                if (shop == null) {
                    continue;
                }
                JsonObject v = new JsonObject();
                v.add("shop_id", shop.get("shop_id"));
                v.add("shop_name", shop.get("shop_name"));
                v.add("shop_logo", shop.get("shop_logo"));
                found.add(v);
            }
            return pagedList(found, r);
        });

        // BroseHistoryBean: data {list: [{item_id, title, price, unit, image_default_id}]}, newest first
        s.on("history.itemget", r -> {
            int userId = r.user().get("user_id").getAsInt();
            JsonArray list = new JsonArray();
            JsonArray all = s.list("history");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject h = all.get(i).getAsJsonObject();
                if (h.get("user_id").getAsInt() != userId) {
                    continue;
                }
                JsonObject item = s.find("items", "item_id", h.get("item_id").getAsString());
                if (item == null) {
                    continue;
                }
                JsonObject v = new JsonObject();
                v.add("item_id", item.get("item_id"));
                v.add("title", item.get("title"));
                v.add("price", item.get("price"));
                v.add("unit", item.get("unit"));
                v.add("image_default_id", item.get("image_default_id"));
                list.add(v);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });

        // type=all clears the user's history; otherwise itemIds (comma separated) are removed
        s.on("history.itemdel", r -> {
            int userId = r.user().get("user_id").getAsInt();
            boolean all = "all".equals(r.param("type"));
            List<String> ids = new ArrayList<>();
            for (String id : r.param("itemIds", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
            if (!all && ids.isEmpty()) {
                throw new ShopServer.Fail(1, "请选择要删除的记录");
            }
            Iterator<JsonElement> it = s.list("history").iterator();
            while (it.hasNext()) {
                JsonObject h = it.next().getAsJsonObject();
                if (h.get("user_id").getAsInt() == userId && (all || ids.contains(h.get("item_id").getAsString()))) {
                    it.remove();
                }
            }
            r.msg("删除成功");
            return null;
        });
    }

    /** Notes that the user viewed the item (one entry per item, moved to the newest place). */
    static void record(ShopServer s, JsonObject user, int itemId) {
        int userId = user.get("user_id").getAsInt();
        Iterator<JsonElement> it = s.list("history").iterator();
        while (it.hasNext()) {
            JsonObject h = it.next().getAsJsonObject();
            if (h.get("user_id").getAsInt() == userId && h.get("item_id").getAsInt() == itemId) {
                it.remove();
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("user_id", userId);
        h.addProperty("item_id", itemId);
        h.addProperty("time", OrderMethods.now());
        s.list("history").add(h);
    }

    /** The user's favourites of the type ("item" or "shop"), newest first. */
    private static List<JsonObject> favorites(ShopServer s, int userId, String type) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray all = s.list("favorites");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject f = all.get(i).getAsJsonObject();
            if (f.get("user_id").getAsInt() != userId) {
                continue;
            }
            String t = f.has("type") ? f.get("type").getAsString() : f.has("item_id") ? "item" : "shop";
            if (t.equals(type) && f.has(type + "_id")) {
                found.add(f);
            }
        }
        return found;
    }

    private static JsonObject pagedList(List<JsonObject> found, ShopServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject v : OrderMethods.page(found, r)) {
            list.add(v);
        }
        return OrderMethods.paged(list, found.size());
    }
}
