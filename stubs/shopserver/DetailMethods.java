package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * The item detail screen: item.detail, item.sku, item.similar, item.secrecy.check, the favourite toggles
 * (member.favorite.item.add/remove, member.favorite.shop.add/remove) and user.share.
 *
 * <p>An item whose secrecy_type is "2" is protected by the password in its "secrecy"; the others are "1".
 *
 * <p>The app chooses a sku by three specs (颜色, 销售方式, 类型) whose value ids are joined by "_".
 * The items in db carry their skus with one colour each ("颜色:白色"), so the specs are made from them:
 * the colour values take their sku's sku_id as value id, 销售方式 has the one value 大货 (id 1) and
 * 类型 the one value 现货 (id 1). "10011_1_1" is sku 10011.
 *
 * <p>db "favorites" as FavoriteMethods reads it ({user_id, type, item_id | shop_id});
 * db "shares": {user_id, title, url, time} (user.share adds).
 */
class DetailMethods {

    static final String WAY = "大货";
    static final String TYPE = "现货";

    static void register(final ShopServer s) {
        // ItemDetailBean: data {item, shop, share, lowsku, freeConf, itemCollect}
        s.on("item.detail", r -> {
            JsonObject it = item(s, r.param("item_id"));
            if (it == null) {
                throw new ShopServer.Fail(1, "商品过期不存在");
            }
            int itemId = it.get("item_id").getAsInt();
            JsonObject shop = s.find("shops", "shop_id", it.get("shop_id").getAsString());
            JsonObject user = s.find("users", "user_id", r.param("user_id", ""));
            if (user != null) {
                FavoriteMethods.record(s, user, itemId);
            }

            JsonObject item = new JsonObject();
            item.addProperty("item_id", itemId);
            item.addProperty("title", str(it, "title"));
            item.addProperty("sub_title", str(it, "sub_title"));
            item.addProperty("bn", it.has("bn") ? str(it, "bn") : "B" + itemId);
            item.addProperty("price", str(it, "price"));
            item.addProperty("unit", str(it, "unit"));
            item.addProperty("image_default_id", str(it, "image_default_id"));
            item.add("images", it.has("images") ? it.get("images") : new JsonArray());
            item.addProperty("video", str(it, "video"));
            item.addProperty("secrecy_type", it.has("secrecy_type") ? str(it, "secrecy_type") : "1");
            item.addProperty("approve_status", onsale(it) ? "onsale" : "instock");
            item.addProperty("valid", onsale(it));
            item.addProperty("shippingPlace", shop == null ? "" : str(shop, "area"));
            item.addProperty("is_fuliao", SearchMethods.under(s, str(it, "cat_id"), fuliaoRoot(s)) ? 1 : 0);
            int[] rates = rates(s, "item_id", itemId);
            item.addProperty("rate_count", String.valueOf(rates[0]));
            item.addProperty("rate_good_percentage", rates[0] == 0 ? "100%" : (rates[1] * 100 / rates[0]) + "%");
            item.add("spec", spec(it));

            JsonObject data = new JsonObject();
            data.add("item", item);
            data.add("shop", shopView(s, shop));
            JsonObject share = new JsonObject();
            share.addProperty("h5href", s.url().replace("topapi/", "") + "wap/item-detail.html?item_id=" + itemId);
            share.addProperty("image", str(it, "image_default_id"));
            data.add("share", share);
            JsonObject low = lowestSku(it);
            if (low != null) {
                JsonObject lowsku = new JsonObject();
                lowsku.addProperty("spec_ids", low.get("sku_id").getAsString() + "_1_1");
                lowsku.addProperty("specName", colour(low) + "|" + WAY + "|" + TYPE);
                JsonObject select = new JsonObject();
                select.addProperty("color", colour(low));
                select.addProperty("way", WAY);
                select.addProperty("type", TYPE);
                lowsku.add("specSelect", select);
                data.add("lowsku", lowsku);
            }
            data.addProperty("freeConf", "0");
            data.addProperty("itemCollect", user != null && favorite(s, user.get("user_id").getAsInt(), "item", itemId) != null ? "1" : "0");
            return data;
        });

        // GeneralBean: no data. The protected item's password (secrecy) opens it.
        s.on("item.secrecy.check", r -> {
            JsonObject it = item(s, r.param("item_id"));
            if (it == null || !str(it, "secrecy").equals(r.param("secrecy", ""))) {
                throw new ShopServer.Fail(1, "商品密码错误");
            }
            return null;
        });

        // GetSkuBean: data {sku: {sku_id, price, skuunit, store}}
        s.on("item.sku", r -> {
            JsonObject it = item(s, r.param("item_id"));
            JsonObject sku = it == null ? null : skuOf(it, r.param("spec_ids", ""));
            if (sku == null) {
                throw new ShopServer.Fail(1, "该规格商品不存在");
            }
            JsonObject v = new JsonObject();
            v.addProperty("sku_id", sku.get("sku_id").getAsString());
            v.addProperty("price", str(sku, "price"));
            v.addProperty("skuunit", str(it, "unit"));
            v.addProperty("store", str(sku, "store"));
            JsonObject data = new JsonObject();
            data.add("sku", v);
            return data;
        });

        // SimilarBean: data [{item_id, title, price, unit, image_default_id}], same category first, then same top category
        s.on("item.similar", r -> {
            JsonObject it = item(s, r.param("item_id"));
            JsonArray list = new JsonArray();
            if (it == null) {
                return list;
            }
            String cat = str(it, "cat_id");
            JsonObject parent = s.find("categories", "cat_id", cat);
            String near = parent == null ? cat : str(parent, "parent_id");
            for (int pass = 0; pass < 2; pass++) {
                for (JsonElement e : s.list("items")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o == it || !onsale(o) || contains(list, o)) {
                        continue;
                    }
                    boolean like = pass == 0 ? str(o, "cat_id").equals(cat) : SearchMethods.under(s, str(o, "cat_id"), near);
                    if (like) {
                        JsonObject v = new JsonObject();
                        v.add("item_id", o.get("item_id"));
                        v.addProperty("title", str(o, "title"));
                        v.addProperty("price", str(o, "price"));
                        v.addProperty("unit", str(o, "unit"));
                        v.addProperty("image_default_id", str(o, "image_default_id"));
                        list.add(v);
                    }
                }
            }
            return list;
        });

        s.on("member.favorite.item.add", r -> {
            int userId = r.user().get("user_id").getAsInt();
            JsonObject it = item(s, r.param("item_id"));
            if (it == null) {
                throw new ShopServer.Fail(1, "商品不存在");
            }
            int itemId = it.get("item_id").getAsInt();
            if (favorite(s, userId, "item", itemId) == null) {
                s.list("favorites").add(fav(userId, "item", itemId));
            }
            r.msg("收藏成功");
            return null;
        });
        s.on("member.favorite.item.remove", r -> {
            removeFavorite(s, r.user().get("user_id").getAsInt(), "item", r.param("item_id", ""));
            r.msg("取消成功");
            return null;
        });
        s.on("member.favorite.shop.add", r -> {
            int userId = r.user().get("user_id").getAsInt();
            JsonObject shop = s.find("shops", "shop_id", r.param("shop_id", ""));
            if (shop == null) {
                throw new ShopServer.Fail(1, "店铺不存在");
            }
            int shopId = shop.get("shop_id").getAsInt();
            if (favorite(s, userId, "shop", shopId) == null) {
                s.list("favorites").add(fav(userId, "shop", shopId));
            }
            r.msg("收藏成功");
            return null;
        });
        s.on("member.favorite.shop.remove", r -> {
            removeFavorite(s, r.user().get("user_id").getAsInt(), "shop", r.param("shop_id", ""));
            r.msg("取消成功");
            return null;
        });

        // the app reports a share it made (user_id, title, url)
        s.on("user.share", r -> {
            JsonObject user = s.find("users", "user_id", r.param("user_id", ""));
            if (user == null) {
                throw new ShopServer.Fail(1, "用户不存在");
            }
            JsonObject share = new JsonObject();
            share.add("user_id", user.get("user_id"));
            share.addProperty("title", r.param("title", ""));
            share.addProperty("url", r.param("url", ""));
            share.addProperty("time", OrderMethods.now());
            s.list("shares").add(share);
            return null;
        });
    }

    // ---- shared with the cart and checkout areas ----

    static String str(JsonObject o, String key) {
        return SearchMethods.str(o, key);
    }

    static JsonObject item(ShopServer s, String id) {
        return id == null ? null : s.find("items", "item_id", id);
    }

    /** An item is on sale unless its approve_status says otherwise. */
    static boolean onsale(JsonObject it) {
        return !it.has("approve_status") || str(it, "approve_status").equals("onsale");
    }

    /** The colour of a sku ("颜色:白色" gives 白色; the whole spec_info when it has no colour part). */
    static String colour(JsonObject sku) {
        String info = str(sku, "spec_info");
        for (String part : info.split("[;；]")) {
            part = part.trim().replace('：', ':');
            if (part.startsWith("颜色:")) {
                return part.substring(3);
            }
        }
        return info;
    }

    /** The sku of the item that the spec value ids "SKU_1_1" name, or null. */
    static JsonObject skuOf(JsonObject it, String specIds) {
        String[] ids = specIds.split("_");
        if (ids.length != 3 || !ids[1].equals("1") || !ids[2].equals("1") || !it.has("skus")) {
            return null;
        }
        for (JsonElement e : it.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("sku_id").getAsString().equals(ids[0])) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item and sku of a sku_id: {item, sku}, or null. */
    static JsonObject[] findSku(ShopServer s, String skuId) {
        for (JsonElement e : s.list("items")) {
            JsonObject it = e.getAsJsonObject();
            if (it.has("skus")) {
                for (JsonElement k : it.getAsJsonArray("skus")) {
                    if (k.getAsJsonObject().get("sku_id").getAsString().equals(skuId)) {
                        return new JsonObject[]{it, k.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** The shop as the detail and cart read it. */
    static JsonObject shopView(ShopServer s, JsonObject shop) {
        JsonObject v = new JsonObject();
        if (shop == null) {
            return v;
        }
        int shopId = shop.get("shop_id").getAsInt();
        v.addProperty("shop_id", shopId);
        v.addProperty("shop_name", str(shop, "shop_name"));
        v.addProperty("shop_logo", str(shop, "shop_logo"));
        v.addProperty("shop_descript", str(shop, "shop_descript"));
        v.addProperty("mobile", str(shop, "mobile"));
        v.addProperty("service_tel", str(shop, "service_tel"));
        v.addProperty("stars", SearchMethods.stars(s, shop));
        v.addProperty("can_bt_shoukuan", "0");
        return v;
    }

    private static JsonObject spec(JsonObject it) {
        JsonArray colours = new JsonArray();
        if (it.has("skus")) {
            for (JsonElement e : it.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                colours.add(value(sku.get("sku_id").getAsString(), colour(sku)));
            }
        }
        JsonArray ways = new JsonArray();
        ways.add(value("1", WAY));
        JsonArray types = new JsonArray();
        types.add(value("1", TYPE));
        JsonArray specs = new JsonArray();
        specs.add(specRow("颜色", colours));
        specs.add(specRow("销售方式", ways));
        specs.add(specRow("类型", types));
        JsonObject spec = new JsonObject();
        spec.add("specs", specs);
        JsonArray skus = new JsonArray();
        if (it.has("skus")) {
            for (JsonElement e : it.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                JsonObject v = new JsonObject();
                v.addProperty("sku_id", sku.get("sku_id").getAsString());
                v.addProperty("spec_ids", sku.get("sku_id").getAsString() + "_1_1");
                v.addProperty("price", str(sku, "price"));
                v.addProperty("store", str(sku, "store"));
                skus.add(v);
            }
        }
        spec.add("specSku", skus);
        return spec;
    }

    private static JsonObject value(String id, String name) {
        JsonObject v = new JsonObject();
        v.addProperty("spec_value_id", id);
        v.addProperty("spec_value", name);
        v.addProperty("isSelected", 0);
        return v;
    }

    private static JsonObject specRow(String name, JsonArray values) {
        JsonObject v = new JsonObject();
        v.addProperty("spec_name", name);
        v.add("spec_values", values);
        return v;
    }

    /** The cheapest sku with stock (the first one when none has stock), or null. */
    private static JsonObject lowestSku(JsonObject it) {
        JsonObject low = null;
        if (it.has("skus")) {
            for (JsonElement e : it.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                if (low == null || (sku.get("store").getAsDouble() > 0 && (low.get("store").getAsDouble() <= 0
                        || sku.get("price").getAsDouble() < low.get("price").getAsDouble()))) {
                    low = sku;
                }
            }
        }
        return low;
    }

    /** The top category of the accessories (辅料), by name. */
    private static String fuliaoRoot(ShopServer s) {
        for (JsonObject c : SearchMethods.children(s, "0")) {
            if (str(c, "cat_name").contains("辅料")) {
                return str(c, "cat_id");
            }
        }
        return "-1";
    }

    /** {count, good ones} of the ratings with FIELD = id. */
    private static int[] rates(ShopServer s, String field, int id) {
        int[] n = new int[2];
        for (JsonElement e : s.list("rates")) {
            JsonObject rate = e.getAsJsonObject();
            if (rate.has(field) && rate.get(field).getAsInt() == id) {
                n[0]++;
                if (str(rate, "result").equals("good")) {
                    n[1]++;
                }
            }
        }
        return n;
    }

    private static boolean contains(JsonArray list, JsonObject item) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("item_id").equals(item.get("item_id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject fav(int userId, String type, int id) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", userId);
        f.addProperty("type", type);
        f.addProperty(type + "_id", id);
        return f;
    }

    /** The user's favourite of TYPE ("item" or "shop") with that id, or null. */
    static JsonObject favorite(ShopServer s, int userId, String type, int id) {
        for (JsonElement e : s.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            String t = f.has("type") ? str(f, "type") : f.has("item_id") ? "item" : "shop";
            if (f.get("user_id").getAsInt() == userId && t.equals(type) && f.has(type + "_id")
                    && f.get(type + "_id").getAsInt() == id) {
                return f;
            }
        }
        return null;
    }

    private static void removeFavorite(ShopServer s, int userId, String type, String id) {
        JsonObject f = null;
        try {
            f = favorite(s, userId, type, Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // not an id: nothing collected under it
        }
        if (f == null) {
            throw new ShopServer.Fail(1, "未收藏");
        }
        Iterator<JsonElement> it = s.list("favorites").iterator();
        while (it.hasNext()) {
            if (it.next() == f) {
                it.remove();
            }
        }
    }
}
