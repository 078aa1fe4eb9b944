package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home tab: theme.modules (the home page, laid out by db "home": banners, fashion pictures and
 * the item and shop ids of each section, filled from db items and shops as they are now) and
 * shop.list (the quality shops, page by page, with their stars from db rates).
 */
class HomeMethods {

    static void register(final ShopServer s) {
        // HomeDataBean: data {banner, fashion, fashion_index, liuxing_more, newtide {more, list},
        // women/men/children/accessories/rec {title, list}, shop {title, list}, style3d}
        s.on("theme.modules", r -> {
            JsonObject home = s.db.getAsJsonObject("home");
            JsonObject data = new JsonObject();
            data.add("banner", home.get("banners"));
            data.add("fashion", home.get("fashion"));
            data.add("fashion_index", home.get("fashion_index"));
            data.add("liuxing_more", home.get("liuxing_more"));
            JsonObject newtide = new JsonObject();
            newtide.add("more", home.getAsJsonObject("newtide").get("more"));
            JsonArray tide = new JsonArray();
            for (JsonElement id : home.getAsJsonObject("newtide").getAsJsonArray("items")) {
                JsonObject item = s.find("items", "item_id", id.getAsString());
                if (item != null) {
                    JsonObject row = new JsonObject();
                    row.add("item_id", item.get("item_id"));
                    row.add("title", item.get("title"));
                    row.add("image_default_id", item.get("image_default_id"));
                    row.addProperty("bg", s.img("newtide_bg_" + id.getAsString()));
                    tide.add(row);
                }
            }
            newtide.add("list", tide);
            data.add("newtide", newtide);
            for (String section : new String[]{"women", "men", "children", "accessories", "rec"}) {
                JsonObject sec = home.getAsJsonObject(section);
                JsonObject out = new JsonObject();
                out.add("title", sec.get("title"));
                out.add("list", items(s, sec.getAsJsonArray("items")));
                data.add(section, out);
            }
            JsonObject shop = new JsonObject();
            shop.add("title", home.getAsJsonObject("shop").get("title"));
            JsonArray shops = new JsonArray();
            for (JsonElement id : home.getAsJsonObject("shop").getAsJsonArray("shops")) {
                JsonObject sh = s.find("shops", "shop_id", id.getAsString());
                if (sh != null) {
                    JsonObject row = new JsonObject();
                    row.add("shop_id", sh.get("shop_id"));
                    row.add("shop_name", sh.get("shop_name"));
                    row.add("shop_logo", sh.get("shop_logo"));
                    shops.add(row);
                }
            }
            shop.add("list", shops);
            data.add("shop", shop);
            data.add("style3d", items(s, home.getAsJsonArray("style3d")));
            return data;
        });

        // ShopListMore_Bean: data {count, list: [{shop_id, shop_name, shop_logo, shop_descript,
        // shop_link, shop_type, stars}]}; stars as SearchMethods.stars gives them
        s.on("shop.list", r -> {
            int pageNo = r.intParam("page_no", 1);
            int pageSize = r.intParam("page_size", 10);
            JsonArray all = s.list("shops");
            JsonArray rows = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
                JsonObject sh = all.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("shop_id", sh.get("shop_id"));
                row.add("shop_name", sh.get("shop_name"));
                row.add("shop_logo", sh.get("shop_logo"));
                row.add("shop_descript", sh.get("shop_descript"));
                row.addProperty("shop_link", "http://127.0.0.1:" + s.port() + "/wap/shop.html?shop_id=" + sh.get("shop_id").getAsString());
                row.add("shop_type", sh.get("shop_type"));
                row.addProperty("stars", SearchMethods.stars(s, sh));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", all.size());
            data.add("list", rows);
            return data;
        });
    }

    /** The rows of the item ids that still exist: {item_id, title, image_default_id, price, unit}. */
    private static JsonArray items(ShopServer s, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject item = s.find("items", "item_id", id.getAsString());
            if (item != null) {
                JsonObject row = new JsonObject();
                row.add("item_id", item.get("item_id"));
                row.add("title", item.get("title"));
                row.add("image_default_id", item.get("image_default_id"));
                row.add("price", item.get("price"));
                row.add("unit", item.get("unit"));
                list.add(row);
            }
        }
        return list;
    }
}
