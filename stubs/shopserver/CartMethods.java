package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart: cart.add (mode "cart" puts the sku into the cart, mode "fastbuy" keeps it apart as the
 * one thing to buy now), cart.get, cart.update and cart.del.
 *
 * <p>db "carts": {cart_id, user_id, item_id, sku_id, quantity (text, may have two decimals),
 * is_checked, selected_promotion, color_no}; db "fastbuys": {user_id, item_id, sku_id, quantity,
 * color_no}, one per user. The checkout (TradeMethods) reads both through {@link #lines}.
 */
class CartMethods {

    static final String CHANGED = "购物车信息已更改！";

    static void register(final ShopServer s) {
        s.on("cart.add", r -> {
            int userId = r.user().get("user_id").getAsInt();
            JsonObject[] found = DetailMethods.findSku(s, r.param("sku_id", ""));
            if (found == null || !DetailMethods.onsale(found[0])) {
                throw new ShopServer.Fail(1, "商品已失效");
            }
            BigDecimal quantity = quantity(r.param("quantity", ""));
            String mode = r.param("mode", "cart");
            if (mode.equals("fastbuy")) {
                checkStore(found[1], quantity);
                Iterator<JsonElement> it = s.list("fastbuys").iterator();
                while (it.hasNext()) {
                    if (it.next().getAsJsonObject().get("user_id").getAsInt() == userId) {
                        it.remove();
                    }
                }
                JsonObject f = line(userId, found, quantity, r.param("color_no", ""));
                s.list("fastbuys").add(f);
                return null;
            }
            JsonObject cart = null;
            for (JsonObject c : carts(s, userId)) {
                if (c.get("sku_id").getAsString().equals(found[1].get("sku_id").getAsString())
                        && DetailMethods.str(c, "color_no").equals(r.param("color_no", ""))) {
                    cart = c;
                }
            }
            if (cart != null) {
                BigDecimal sum = quantity.add(new BigDecimal(cart.get("quantity").getAsString()));
                checkStore(found[1], sum);
                cart.addProperty("quantity", text(sum));
                cart.addProperty("is_checked", true);
            } else {
                checkStore(found[1], quantity);
                cart = line(userId, found, quantity, r.param("color_no", ""));
                cart.addProperty("cart_id", s.nextId("carts", "cart_id"));
                cart.addProperty("is_checked", true);
                cart.addProperty("selected_promotion", "");
                s.list("carts").add(cart);
            }
            r.msg("加入购物车成功");
            return null;
        });

        // CartBean: data {cartlist: [shop with cartitemlist], nocheckedall}
        s.on("cart.get", r -> {
            int userId = r.user().get("user_id").getAsInt();
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            int unchecked = 0;
            for (JsonObject c : carts(s, userId)) {
                JsonObject[] found = DetailMethods.findSku(s, c.get("sku_id").getAsString());
                if (found == null) {
                    continue;
                }
                String shopId = found[0].get("shop_id").getAsString();
                JsonObject group = groups.get(shopId);
                if (group == null) {
                    group = DetailMethods.shopView(s, s.find("shops", "shop_id", shopId));
                    group.addProperty("shop_link", s.url().replace("topapi/", "") + "wap/shop-index.html?shop_id=" + shopId);
                    group.addProperty("hasCoupon", 0);
                    group.addProperty("checkedall", true);
                    group.add("cartitemlist", new JsonArray());
                    groups.put(shopId, group);
                }
                boolean onsale = DetailMethods.onsale(found[0]);
                boolean checked = c.get("is_checked").getAsBoolean();
                JsonObject v = new JsonObject();
                v.add("cart_id", c.get("cart_id"));
                v.add("item_id", found[0].get("item_id"));
                v.addProperty("title", DetailMethods.str(found[0], "title"));
                v.addProperty("image_default_id", DetailMethods.str(found[0], "image_default_id"));
                v.addProperty("spec_info", DetailMethods.str(found[1], "spec_info"));
                v.addProperty("quantity", c.get("quantity").getAsString());
                v.addProperty("store", DetailMethods.str(found[1], "store"));
                v.addProperty("status", onsale ? "onsale" : "instock");
                v.addProperty("is_checked", checked);
                v.addProperty("selected_promotion", DetailMethods.str(c, "selected_promotion"));
                JsonObject price = new JsonObject();
                price.addProperty("price", DetailMethods.str(found[1], "price"));
                v.add("price", price);
                group.getAsJsonArray("cartitemlist").add(v);
                if (onsale && !checked) {
                    group.addProperty("checkedall", false);
                    unchecked++;
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject g : groups.values()) {
                list.add(g);
            }
            JsonObject data = new JsonObject();
            data.add("cartlist", list);
            data.addProperty("nocheckedall", unchecked);
            return data;
        });

        // cart_params: [{cart_id, is_checked (1/0), selected_promotion, totalQuantity}]
        s.on("cart.update", r -> {
            int userId = r.user().get("user_id").getAsInt();
            JsonArray params = new JsonParser().parse(r.param("cart_params", "[]")).getAsJsonArray();
            List<Object[]> changes = new ArrayList<>();
            for (JsonElement e : params) {
                JsonObject p = e.getAsJsonObject();
                JsonObject cart = cart(s, userId, p.get("cart_id").getAsString());
                if (cart == null) {
                    throw new ShopServer.Fail(1, CHANGED);
                }
                BigDecimal quantity = p.has("totalQuantity")
                        ? quantity(p.get("totalQuantity").getAsString())
                        : new BigDecimal(cart.get("quantity").getAsString());
                JsonObject[] found = DetailMethods.findSku(s, cart.get("sku_id").getAsString());
                if (found != null) {
                    checkStore(found[1], quantity);
                }
                changes.add(new Object[]{cart, p, quantity});
            }
            for (Object[] c : changes) {
                JsonObject cart = (JsonObject) c[0];
                JsonObject p = (JsonObject) c[1];
                cart.addProperty("quantity", text((BigDecimal) c[2]));
                if (p.has("is_checked")) {
                    cart.addProperty("is_checked", p.get("is_checked").getAsInt() == 1);
                }
                if (p.has("selected_promotion")) {
                    cart.addProperty("selected_promotion", p.get("selected_promotion").getAsString());
                }
            }
            return null;
        });

        // cart_id: [id, ...]
        s.on("cart.del", r -> {
            int userId = r.user().get("user_id").getAsInt();
            JsonArray ids = new JsonParser().parse(r.param("cart_id", "[]")).getAsJsonArray();
            if (ids.size() == 0) {
                throw new ShopServer.Fail(1, "请选择要删除的商品");
            }
            for (JsonElement id : ids) {
                JsonObject cart = cart(s, userId, id.getAsString());
                if (cart != null) {
                    s.list("carts").remove(cart);
                }
            }
            r.msg("删除成功");
            return null;
        });
    }

    /**
     * What the user buys in MODE: the checked on-sale cart rows ("cart") or the fast-buy row
     * ("fastbuy"), each as {cart_id (cart only), quantity, color_no} with its "item" and "sku".
     */
    static List<JsonObject> lines(ShopServer s, int userId, String mode) {
        List<JsonObject> rows = new ArrayList<>();
        if (mode.equals("fastbuy")) {
            for (JsonElement e : s.list("fastbuys")) {
                if (e.getAsJsonObject().get("user_id").getAsInt() == userId) {
                    rows.add(e.getAsJsonObject());
                }
            }
        } else {
            for (JsonObject c : carts(s, userId)) {
                if (c.get("is_checked").getAsBoolean()) {
                    rows.add(c);
                }
            }
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject[] found = DetailMethods.findSku(s, row.get("sku_id").getAsString());
            if (found != null && DetailMethods.onsale(found[0])) {
                JsonObject l = row.deepCopy();
                l.add("item", found[0]);
                l.add("sku", found[1]);
                lines.add(l);
            }
        }
        return lines;
    }

    /** The user's cart rows. */
    static List<JsonObject> carts(ShopServer s, int userId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list("carts")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private static JsonObject cart(ShopServer s, int userId, String cartId) {
        JsonObject c = s.find("carts", "cart_id", cartId);
        return c != null && c.get("user_id").getAsInt() == userId ? c : null;
    }

    private static JsonObject line(int userId, JsonObject[] found, BigDecimal quantity, String colorNo) {
        JsonObject l = new JsonObject();
        l.addProperty("user_id", userId);
        l.add("item_id", found[0].get("item_id"));
        l.add("sku_id", found[1].get("sku_id"));
        l.addProperty("quantity", text(quantity));
        l.addProperty("color_no", colorNo);
        return l;
    }

    /** A quantity above 0 with at most two decimals, or Fail. */
    static BigDecimal quantity(String text) {
        BigDecimal q;
        try {
            q = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new ShopServer.Fail(1, "购买数量有误");
        }
        if (q.signum() <= 0 || q.scale() > 2) {
            throw new ShopServer.Fail(1, "购买数量有误");
        }
        return q;
    }

    private static void checkStore(JsonObject sku, BigDecimal quantity) {
        if (quantity.compareTo(sku.get("store").getAsBigDecimal()) > 0) {
            throw new ShopServer.Fail(1, "库存不足，当前库存" + text(sku.get("store").getAsBigDecimal()));
        }
    }

    /** "2.50" -> "2.5", "3.00" -> "3". */
    static String text(BigDecimal q) {
        return q.stripTrailingZeros().toPlainString();
    }
}
