package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shops: shop.goodshop (the shops that sell most, with a few categories and items each), shop.index
 * (one shop's page: its data and categories) and item.shop.search (one shop's items by keyword,
 * shop category, sort and page). A shop's categories are those of its items: the second level as
 * groups, the third as their children.
 */
class ShopMethods {

    static final int SHOP_PAGE = 10;

    static void register(final ShopServer s) {
        // GoodshopBean: data {lst: [{shop_id, shop_image, shopinfo {shop_name, companyIntroduction},
        // catthree: [{cat_id, cat_name}], itemsList {list: [{item_id, title, price, unit, image_default_id}]}}]}
        s.on("shop.goodshop", r -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement e : s.list("shops")) {
                shops.add(e.getAsJsonObject());
            }
            Collections.sort(shops, (a, b) -> Integer.compare(sold(s, b), sold(s, a)));
            JsonArray lst = new JsonArray();
            for (JsonObject shop : SearchMethods.page(shops, r.intParam("page_no", 1), r.intParam("page_size", 10))) {
                String id = SearchMethods.str(shop, "shop_id");
                JsonObject o = new JsonObject();
                o.addProperty("shop_id", id);
                o.addProperty("shop_image", SearchMethods.str(shop, "shop_logo"));
                JsonObject info = new JsonObject();
                info.addProperty("shop_name", SearchMethods.str(shop, "shop_name"));
                info.addProperty("companyIntroduction", SearchMethods.str(shop, "shop_descript"));
                o.add("shopinfo", info);
                JsonArray catthree = new JsonArray();
                JsonArray goods = new JsonArray();
                for (JsonObject it : items(s, id)) {
                    JsonObject cat = s.find("categories", "cat_id", SearchMethods.str(it, "cat_id"));
                    if (cat != null && !contains(catthree, SearchMethods.str(cat, "cat_id"))) {
                        catthree.add(catRow(cat));
                    }
                    if (goods.size() < 3) {
                        JsonObject g = new JsonObject();
                        g.addProperty("item_id", SearchMethods.str(it, "item_id"));
                        g.addProperty("title", SearchMethods.str(it, "title"));
                        g.addProperty("price", SearchMethods.str(it, "price"));
                        g.addProperty("unit", SearchMethods.str(it, "unit"));
                        g.addProperty("image_default_id", SearchMethods.str(it, "image_default_id"));
                        goods.add(g);
                    }
                }
                o.add("catthree", catthree);
                JsonObject itemsList = new JsonObject();
                itemsList.add("list", goods);
                o.add("itemsList", itemsList);
                lst.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("lst", lst);
            return data;
        });

        // StoreBean: data {shopdata {shop_id, shop_name, stars, banner, shop_logo}, shopcat: [{cat_id, cat_name}]}
        s.on("shop.index", r -> {
            JsonObject shop = shop(s, r.param("shop_id", ""));
            JsonObject shopdata = new JsonObject();
            String id = SearchMethods.str(shop, "shop_id");
            shopdata.addProperty("shop_id", id);
            shopdata.addProperty("shop_name", SearchMethods.str(shop, "shop_name"));
            shopdata.addProperty("stars", SearchMethods.stars(s, shop));
            shopdata.addProperty("banner", shop.has("banner") ? SearchMethods.str(shop, "banner") : s.img("shop_banner" + id));
            shopdata.addProperty("shop_logo", SearchMethods.str(shop, "shop_logo"));
            JsonArray shopcat = new JsonArray();
            for (JsonObject group : groups(s, id)) {
                shopcat.add(catRow(group));
            }
            JsonObject data = new JsonObject();
            data.add("shopdata", shopdata);
            data.add("shopcat", shopcat);
            return data;
        });

        // StoreItemBean: data {shopcat: [{cat_id, cat_name, children: [{cat_id, cat_name}]}],
        // items: [{item_id, title, price, unit, sold_quantity, secrecy_type, image_default_id}], pagers {total}}
        s.on("item.shop.search", r -> {
            JsonObject shop = shop(s, r.param("shop_id", ""));
            String id = SearchMethods.str(shop, "shop_id");
            String sc = r.param("sc", "");
            String keywords = r.param("search_keywords", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject it : items(s, id)) {
                if (!sc.isEmpty() && !SearchMethods.under(s, SearchMethods.str(it, "cat_id"), sc)) {
                    continue;
                }
                if (!SearchMethods.matches(keywords, SearchMethods.str(it, "title") + " " + SearchMethods.catName(s, SearchMethods.str(it, "cat_id")))) {
                    continue;
                }
                found.add(it);
            }
            String orderBy = r.param("orderBy", "");
            if (orderBy.equals("sold_quantity")) {
                Collections.sort(found, (a, b) -> Integer.compare(b.get("sold_quantity").getAsInt(), a.get("sold_quantity").getAsInt()));
            } else if (orderBy.startsWith("price")) {
                final int dir = orderBy.endsWith("desc") ? -1 : 1;
                Collections.sort(found, (a, b) -> dir * Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble()));
            } else if (orderBy.equals("list_time")) {
                Collections.sort(found, (a, b) -> Long.compare(b.get("item_id").getAsLong(), a.get("item_id").getAsLong()));
            }
            JsonArray items = new JsonArray();
            for (JsonObject it : SearchMethods.page(found, r.intParam("pages", 1), SHOP_PAGE)) {
                items.add(SearchMethods.itemRow(it));
            }
            JsonArray shopcat = new JsonArray();
            for (JsonObject group : groups(s, id)) {
                JsonObject g = catRow(group);
                JsonArray children = new JsonArray();
                for (JsonObject it : items(s, id)) {
                    JsonObject cat = s.find("categories", "cat_id", SearchMethods.str(it, "cat_id"));
                    if (cat != null && SearchMethods.str(cat, "parent_id").equals(SearchMethods.str(group, "cat_id"))
                            && !contains(children, SearchMethods.str(cat, "cat_id"))) {
                        children.add(catRow(cat));
                    }
                }
                g.add("children", children);
                shopcat.add(g);
            }
            JsonObject pagers = new JsonObject();
            pagers.addProperty("total", found.size());
            JsonObject data = new JsonObject();
            data.add("shopcat", shopcat);
            data.add("items", items);
            data.add("pagers", pagers);
            return data;
        });
    }

    private static JsonObject shop(ShopServer s, String id) {
        JsonObject shop = id.isEmpty() ? null : s.find("shops", "shop_id", id);
        if (shop == null) {
            throw new ShopServer.Fail(1, "店铺不存在");
        }
        return shop;
    }

    private static List<JsonObject> items(ShopServer s, String shopId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list("items")) {
            JsonObject it = e.getAsJsonObject();
            if (SearchMethods.str(it, "shop_id").equals(shopId)) {
                l.add(it);
            }
        }
        return l;
    }

    private static int sold(ShopServer s, JsonObject shop) {
        int n = 0;
        for (JsonObject it : items(s, SearchMethods.str(shop, "shop_id"))) {
            n += it.get("sold_quantity").getAsInt();
        }
        return n;
    }

    /** The second-level categories above the shop's items, in first-seen order. */
    private static List<JsonObject> groups(ShopServer s, String shopId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject it : items(s, shopId)) {
            JsonObject cat = s.find("categories", "cat_id", SearchMethods.str(it, "cat_id"));
            JsonObject parent = cat == null ? null : s.find("categories", "cat_id", SearchMethods.str(cat, "parent_id"));
            if (parent != null && !l.contains(parent)) {
                l.add(parent);
            }
        }
        return l;
    }

    private static JsonObject catRow(JsonObject cat) {
        JsonObject o = new JsonObject();
        o.addProperty("cat_id", SearchMethods.str(cat, "cat_id"));
        o.addProperty("cat_name", SearchMethods.str(cat, "cat_name"));
        return o;
    }

    private static boolean contains(JsonArray rows, String catId) {
        for (JsonElement e : rows) {
            if (SearchMethods.str(e.getAsJsonObject(), "cat_id").equals(catId)) {
                return true;
            }
        }
        return false;
    }
}
