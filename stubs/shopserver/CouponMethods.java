package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * The user's shop coupons: promotion.coupon.list.usercoupon (those usable at a shop),
 * promotion.coupon.use (chooses one for the shop's part of the checkout in mode "cart" or
 * "fastbuy", if that part reaches the coupon's limit_money) and promotion.coupon.cancel (the shop's
 * part goes without).
 *
 * <p>db "coupons": {coupon_code, user_id, shop_id, coupon_name, price (what it takes off),
 * limit_money, canuse_start_time, canuse_end_time, used (1 once an order used it)};
 * db "coupon_choices": {user_id, shop_id, mode, coupon_code}.
 */
class CouponMethods {

    static void register(final ShopServer s) {
        // CouponListBean: data {list: [{coupon_code, coupon_name, shop_id, shop_name, price, limit_money, canuse_start_time, canuse_end_time, hasSelect}]}
        s.on("promotion.coupon.list.usercoupon", r -> {
            String userId = r.user().get("user_id").getAsString();
            String shopId = r.param("shop_id", "");
            String now = OrderMethods.now();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("user_id").getAsString().equals(userId) || !c.get("shop_id").getAsString().equals(shopId)
                        || usable(c, now) != null) {
                    continue;
                }
                JsonObject v = c.deepCopy();
                v.remove("user_id");
                v.remove("used");
                JsonObject shop = s.find("shops", "shop_id", shopId);
                v.addProperty("shop_name", shop == null ? "" : shop.get("shop_name").getAsString());
                v.addProperty("hasSelect", chosen(s, userId, shopId, c.get("coupon_code").getAsString()) ? 1 : 0);
                list.add(v);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });

        // coupon_code, mode ("cart" / "fastbuy")
        s.on("promotion.coupon.use", r -> {
            JsonObject user = r.user();
            int userId = user.get("user_id").getAsInt();
            String mode = r.param("mode", "cart");
            JsonObject c = s.find("coupons", "coupon_code", r.param("coupon_code", ""));
            if (c == null || c.get("user_id").getAsInt() != userId) {
                throw new ShopServer.Fail(1, "优惠券不存在");
            }
            String refused = usable(c, OrderMethods.now());
            if (refused != null) {
                throw new ShopServer.Fail(1, refused);
            }
            String shopId = c.get("shop_id").getAsString();
            BigDecimal total = BigDecimal.ZERO;
            boolean any = false;
            for (JsonObject l : CartMethods.lines(s, userId, mode)) {
                if (l.getAsJsonObject("item").get("shop_id").getAsString().equals(shopId)) {
                    any = true;
                    total = total.add(l.getAsJsonObject("sku").get("price").getAsBigDecimal()
                            .multiply(new BigDecimal(l.get("quantity").getAsString())));
                }
            }
            if (!any) {
                throw new ShopServer.Fail(1, "没有这家店铺的商品，不能使用该优惠券");
            }
            if (total.compareTo(c.get("limit_money").getAsBigDecimal()) < 0) {
                throw new ShopServer.Fail(1, "订单金额满" + c.get("limit_money").getAsString() + "元才能使用该优惠券");
            }
            forget(s, String.valueOf(userId), shopId, mode);
            JsonObject choice = new JsonObject();
            choice.addProperty("user_id", userId);
            choice.addProperty("shop_id", c.get("shop_id").getAsInt());
            choice.addProperty("mode", mode);
            choice.add("coupon_code", c.get("coupon_code"));
            s.list("coupon_choices").add(choice);
            r.msg("使用成功");
            return null;
        });

        // shop_id: no coupon for the shop (in every mode)
        s.on("promotion.coupon.cancel", r -> {
            String userId = r.user().get("user_id").getAsString();
            forget(s, userId, r.param("shop_id", ""), null);
            r.msg("已取消使用优惠券");
            return null;
        });
    }

    /**
     * Fills a shop's part of cart.checkout (TradeMethods): couponCode (the coupon chosen for it in
     * MODE, or "") and couponlist [{coupon_code, coupon_name, deduct_money}] (the user's usable coupons).
     */
    static void checkoutView(ShopServer s, int userId, String mode, JsonObject shopView) {
        String shopId = shopView.get("shop_id").getAsString();
        JsonObject c = chosen(s, userId, shopId, mode);
        shopView.addProperty("couponCode", c == null ? "" : c.get("coupon_code").getAsString());
        JsonArray list = new JsonArray();
        String now = OrderMethods.now();
        for (JsonElement e : s.list("coupons")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == userId && o.get("shop_id").getAsString().equals(shopId) && usable(o, now) == null) {
                JsonObject v = new JsonObject();
                v.add("coupon_code", o.get("coupon_code"));
                v.add("coupon_name", o.get("coupon_name"));
                v.add("deduct_money", o.get("price"));
                list.add(v);
            }
        }
        shopView.add("couponlist", list);
    }

    /** The coupon chosen for the user's part of shop SHOPID in MODE, or null. */
    static JsonObject chosen(ShopServer s, int userId, String shopId, String mode) {
        for (JsonElement e : s.list("coupon_choices")) {
            JsonObject ch = e.getAsJsonObject();
            if (ch.get("user_id").getAsInt() == userId && ch.get("shop_id").getAsString().equals(shopId)
                    && ch.get("mode").getAsString().equals(mode)) {
                return s.find("coupons", "coupon_code", ch.get("coupon_code").getAsString());
            }
        }
        return null;
    }

    private static boolean chosen(ShopServer s, String userId, String shopId, String code) {
        for (JsonElement e : s.list("coupon_choices")) {
            JsonObject ch = e.getAsJsonObject();
            if (ch.get("user_id").getAsString().equals(userId) && ch.get("shop_id").getAsString().equals(shopId)
                    && ch.get("coupon_code").getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Drops the user's choices for the shop (in MODE, or in every mode when null). */
    private static void forget(ShopServer s, String userId, String shopId, String mode) {
        for (Iterator<JsonElement> it = s.list("coupon_choices").iterator(); it.hasNext(); ) {
            JsonObject ch = it.next().getAsJsonObject();
            if (ch.get("user_id").getAsString().equals(userId) && ch.get("shop_id").getAsString().equals(shopId)
                    && (mode == null || ch.get("mode").getAsString().equals(mode))) {
                it.remove();
            }
        }
    }

    /** Why the coupon cannot be used at time NOW ("yyyy-MM-dd HH:mm:ss"), or null when it can. */
    private static String usable(JsonObject c, String now) {
        if (c.has("used") && c.get("used").getAsInt() == 1) {
            return "优惠券已使用";
        }
        if (now.compareTo(c.get("canuse_start_time").getAsString()) < 0) {
            return "优惠券还未到使用时间";
        }
        if (now.compareTo(c.get("canuse_end_time").getAsString()) > 0) {
            return "优惠券已过期";
        }
        return null;
    }
}
