package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keyword search and the categories tab: common.hotKeywords, item.search (items by keyword, category,
 * filter, stock, sort and page, or shops with type=shop), item.search.filter (the filter panel) and
 * category.itemCategory (the category tree). Everything is read from db: items, categories, shops.
 */
class SearchMethods {

    static void register(final ShopServer s) {
        // HotKeyWorldsBean: data {ml: [{keyword}], fl: [{keyword}], shop: [{keyword}]}:
        // the hot keywords (fabrics), the accessory categories' names, the shops' names
        s.on("common.hotKeywords", r -> {
            JsonObject data = new JsonObject();
            JsonArray ml = new JsonArray();
            for (JsonElement e : s.list("hot_keywords")) {
                ml.add(keyword(e.getAsString()));
            }
            JsonArray fl = new JsonArray();
            JsonObject fuliao = root(s, 1);
            for (JsonElement e : s.list("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (fuliao != null && c.get("level").getAsInt() == 3 && under(s, c.get("cat_id").getAsString(), fuliao.get("cat_id").getAsString())) {
                    fl.add(keyword(c.get("cat_name").getAsString()));
                }
            }
            JsonArray shop = new JsonArray();
            for (JsonElement e : s.list("shops")) {
                shop.add(keyword(e.getAsJsonObject().get("shop_name").getAsString()));
            }
            data.add("ml", ml);
            data.add("fl", fl);
            data.add("shop", shop);
            return data;
        });

        // FenLei_ItemSearchBean: data {list: [{item_id, title, price, unit, sold_quantity, secrecy_type,
        // image_default_id}], count}; ShopSearchResultBean (type=shop): data {shops: [...], count}
        s.on("item.search", r -> {
            int pageNo = r.intParam("page_no", 1);
            int pageSize = r.intParam("page_size", 10);
            String keywords = r.param("search_keywords", "").trim();
            String type = r.param("type", "");
            if (type.equals("shop")) {
                List<JsonObject> shops = new ArrayList<>();
                for (JsonElement e : s.list("shops")) {
                    JsonObject shop = e.getAsJsonObject();
                    if (matches(keywords, str(shop, "shop_name") + " " + str(shop, "shop_descript"))) {
                        shops.add(shop);
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject shop : page(shops, pageNo, pageSize)) {
                    rows.add(shopRow(s, shop));
                }
                JsonObject data = new JsonObject();
                data.add("shops", rows);
                data.addProperty("count", shops.size());
                return data;
            }
            // ml: fabrics (the first top category), fl: accessories (the second)
            String under = r.param("cat_id", "");
            if (under.isEmpty() && (type.equals("ml") || type.equals("fl"))) {
                JsonObject root = root(s, type.equals("ml") ? 0 : 1);
                under = root == null ? "" : root.get("cat_id").getAsString();
            }
            List<String> props = new ArrayList<>();
            for (String p : r.param("prop_index", "").split(",")) {
                if (!p.trim().isEmpty()) {
                    props.add(p.trim());
                }
            }
            boolean inStock = "h".equals(r.param("stock"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("items")) {
                JsonObject it = e.getAsJsonObject();
                if (!under.isEmpty() && !under(s, str(it, "cat_id"), under)) {
                    continue;
                }
                if (!matches(keywords, str(it, "title") + " " + catName(s, str(it, "cat_id")))) {
                    continue;
                }
                if (!hasProps(it, props)) {
                    continue;
                }
                if (inStock && it.get("store").getAsInt() <= 0) {
                    continue;
                }
                found.add(it);
            }
            sort(found, r.param("orderBy", ""));
            JsonArray rows = new JsonArray();
            for (JsonObject it : page(found, pageNo, pageSize)) {
                rows.add(itemRow(it));
            }
            JsonObject data = new JsonObject();
            data.add("list", rows);
            data.addProperty("count", found.size());
            return data;
        });

        // FiltrateBean: data {props: [{prop_id, prop_name, prop_value: [{prop_index, prop_value}]}]}:
        // the sku specs ("颜色:白色") of the category's items (all items when no category is given, none for an unknown one)
        s.on("item.search.filter", r -> {
            String cat = r.param("cat_id", "");
            Map<String, List<String>> specs = new LinkedHashMap<>();
            for (JsonElement e : s.list("items")) {
                JsonObject it = e.getAsJsonObject();
                if (!cat.isEmpty() && !under(s, str(it, "cat_id"), cat)) {
                    continue;
                }
                for (String spec : specs(it)) {
                    String name = spec.substring(0, spec.indexOf(':'));
                    if (!specs.containsKey(name)) {
                        specs.put(name, new ArrayList<String>());
                    }
                    if (!specs.get(name).contains(spec)) {
                        specs.get(name).add(spec);
                    }
                }
            }
            JsonArray props = new JsonArray();
            int id = 1;
            for (Map.Entry<String, List<String>> en : specs.entrySet()) {
                JsonObject p = new JsonObject();
                p.addProperty("prop_id", String.valueOf(id++));
                p.addProperty("prop_name", en.getKey());
                JsonArray values = new JsonArray();
                for (String spec : en.getValue()) {
                    JsonObject v = new JsonObject();
                    v.addProperty("prop_index", spec);
                    v.addProperty("prop_value", spec.substring(spec.indexOf(':') + 1));
                    values.add(v);
                }
                p.add("prop_value", values);
                props.add(p);
            }
            JsonObject data = new JsonObject();
            data.add("props", props);
            return data;
        });

        // FenLeiBean: data {categorys: [{cat_id, cat_name, lv2: [{cat_id, cat_name, lv3: [{cat_id, cat_name, cat_logo}]}]}]}
        s.on("category.itemCategory", r -> {
            JsonArray categorys = new JsonArray();
            for (JsonObject c1 : children(s, "0")) {
                JsonObject o1 = cat(c1);
                JsonArray lv2 = new JsonArray();
                for (JsonObject c2 : children(s, c1.get("cat_id").getAsString())) {
                    JsonObject o2 = cat(c2);
                    JsonArray lv3 = new JsonArray();
                    for (JsonObject c3 : children(s, c2.get("cat_id").getAsString())) {
                        JsonObject o3 = cat(c3);
                        o3.add("cat_logo", c3.get("cat_logo"));
                        lv3.add(o3);
                    }
                    o2.add("lv3", lv3);
                    lv2.add(o2);
                }
                o1.add("lv2", lv2);
                categorys.add(o1);
            }
            JsonObject data = new JsonObject();
            data.add("categorys", categorys);
            return data;
        });
    }

    // ---- shared with the other search areas ----

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Every word of the keywords (split at blanks) occurs in the text; no keywords match all. */
    static boolean matches(String keywords, String text) {
        for (String word : keywords.split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The n-th top category (parent 0), or null. */
    static JsonObject root(ShopServer s, int n) {
        List<JsonObject> roots = children(s, "0");
        return n < roots.size() ? roots.get(n) : null;
    }

    static List<JsonObject> children(ShopServer s, String parent) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "parent_id").equals(parent)) {
                l.add(c);
            }
        }
        return l;
    }

    /** Whether category CAT is ANCESTOR or lies below it. */
    static boolean under(ShopServer s, String cat, String ancestor) {
        for (int guard = 0; guard < 10 && !cat.isEmpty() && !cat.equals("0"); guard++) {
            if (cat.equals(ancestor)) {
                return true;
            }
            JsonObject c = s.find("categories", "cat_id", cat);
            if (c == null) {
                return false;
            }
            cat = str(c, "parent_id");
        }
        return false;
    }

    static String catName(ShopServer s, String cat) {
        JsonObject c = s.find("categories", "cat_id", cat);
        return c == null ? "" : str(c, "cat_name");
    }

    private static JsonObject cat(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("cat_id", c.get("cat_id"));
        o.add("cat_name", c.get("cat_name"));
        return o;
    }

    /** The sku specs of an item ("颜色:白色", one per part of spec_info). */
    static List<String> specs(JsonObject it) {
        List<String> l = new ArrayList<>();
        if (it.has("skus")) {
            for (JsonElement e : it.getAsJsonArray("skus")) {
                for (String part : str(e.getAsJsonObject(), "spec_info").split("[;；]")) {
                    part = part.trim().replace('：', ':');
                    if (part.indexOf(':') > 0 && !l.contains(part)) {
                        l.add(part);
                    }
                }
            }
        }
        return l;
    }

    /** Each chosen spec name is met by one of its chosen values (values of one name are alternatives). */
    private static boolean hasProps(JsonObject it, List<String> chosen) {
        Map<String, Boolean> met = new LinkedHashMap<>();
        List<String> own = specs(it);
        for (String spec : chosen) {
            String name = spec.indexOf(':') > 0 ? spec.substring(0, spec.indexOf(':')) : spec;
            boolean m = own.contains(spec);
            met.put(name, (met.containsKey(name) && met.get(name)) || m);
        }
        return !met.containsValue(false);
    }

    /** orderBy: "" as stored, sold_quantity (most first), "price asc" / "price desc", list_time (newest first). */
    private static void sort(List<JsonObject> l, String orderBy) {
        Comparator<JsonObject> c = null;
        if (orderBy.equals("sold_quantity")) {
            c = (a, b) -> Integer.compare(b.get("sold_quantity").getAsInt(), a.get("sold_quantity").getAsInt());
        } else if (orderBy.equals("price asc")) {
            c = (a, b) -> Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble());
        } else if (orderBy.equals("price desc")) {
            c = (a, b) -> Double.compare(b.get("price").getAsDouble(), a.get("price").getAsDouble());
        } else if (orderBy.equals("list_time")) {
            c = (a, b) -> str(b, "list_time").isEmpty() && str(a, "list_time").isEmpty()
                    ? Long.compare(b.get("item_id").getAsLong(), a.get("item_id").getAsLong())
                    : str(b, "list_time").compareTo(str(a, "list_time"));
        }
        if (c != null) {
            Collections.sort(l, c);
        }
    }

    static <T> List<T> page(List<T> l, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= l.size() || pageSize <= 0) {
            return new ArrayList<>();
        }
        return l.subList(from, Math.min(l.size(), from + pageSize));
    }

    /** One item as the goods lists read it. */
    static JsonObject itemRow(JsonObject it) {
        JsonObject o = new JsonObject();
        o.add("item_id", it.get("item_id"));
        o.add("title", it.get("title"));
        o.add("price", it.get("price"));
        o.add("unit", it.get("unit"));
        o.add("sold_quantity", it.get("sold_quantity"));
        o.addProperty("secrecy_type", it.has("secrecy_type") ? str(it, "secrecy_type") : "1");
        o.addProperty("image_default_id", str(it, "image_default_id"));
        return o;
    }

    /**
     * The shop's stars, the one rule of every answer that has them: the supplier levels the app reads,
     * "1.0" .. "4.0", the average avg_score of its rates rounded and kept within them ("1.0" while it has none).
     */
    static String stars(ShopServer s, JsonObject shop) {
        double sum = 0;
        int n = 0;
        for (JsonElement e : s.list("rates")) {
            JsonObject rate = e.getAsJsonObject();
            if (str(rate, "shop_id").equals(str(shop, "shop_id")) && rate.has("avg_score")) {
                try {
                    sum += rate.get("avg_score").getAsDouble();
                    n++;
                } catch (RuntimeException ignored) {
                    // a score that is no number does not count
                }
            }
        }
        return (n == 0 ? 1 : Math.max(1, Math.min(4, Math.round(sum / n)))) + ".0";
    }

    /** One shop as ShopSearchResultBean.ShopsBean reads it. */
    static JsonObject shopRow(ShopServer s, JsonObject shop) {
        JsonObject o = new JsonObject();
        o.addProperty("shop_id", str(shop, "shop_id"));
        o.addProperty("shop_name", str(shop, "shop_name"));
        o.addProperty("shop_logo", str(shop, "shop_logo"));
        o.addProperty("shop_descript", str(shop, "shop_descript"));
        o.addProperty("shop_type", str(shop, "shop_type"));
        o.addProperty("stars", stars(s, shop));
        return o;
    }

    private static JsonObject keyword(String k) {
        JsonObject o = new JsonObject();
        o.addProperty("keyword", k);
        return o;
    }
}
