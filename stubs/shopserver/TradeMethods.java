package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The checkout: cart.checkout (what is bought, per shop, in mode "cart" or "fastbuy"), cart.total,
 * trade.create (one order per shop in db "trades", as OrderMethods lists them, and one payment for
 * them) and payment.pay.create.
 *
 * <p>db "payments": {payment_id, user_id, tids: [tid], money, status, pay_app_id}. This stand-in
 * takes no money: paying with a pay app leaves the payment "ready" (unpaid) and its orders
 * WAIT_BUYER_PAY.
 */
class TradeMethods {

    static void register(final ShopServer s) {
        // BuyNowBean / CartBuyNow: data {default_address, payType, cartInfo: {resultCartData}, total, invoice, md5_cart_info}
        s.on("cart.checkout", r -> {
            int userId = r.user().get("user_id").getAsInt();
            String mode = r.param("mode", "cart");
            List<JsonObject> lines = CartMethods.lines(s, userId, mode);
            if (lines.isEmpty()) {
                throw new ShopServer.Fail(1, mode.equals("fastbuy") ? "请重新选择商品" : CartMethods.CHANGED);
            }
            JsonObject data = new JsonObject();
            JsonObject address = new JsonObject();
            JsonObject def = AddressMethods.defaultAddress(s, userId);
            address.addProperty("addr_id", def == null ? "" : def.get("addr_id").getAsString());
            if (def != null) {
                address.add("name", def.get("name"));
                address.add("company", def.get("company"));
                address.addProperty("area", def.get("area").getAsString() + " ");
                address.add("addr", def.get("addr"));
                address.add("mobile", def.get("mobile"));
            }
            data.add("default_address", address);
            JsonObject payType = new JsonObject();
            payType.addProperty("name", "在线支付");
            payType.addProperty("pay_type", "online");
            data.add("payType", payType);

            JsonArray shops = new JsonArray();
            BigDecimal all = BigDecimal.ZERO;
            for (Map.Entry<String, List<JsonObject>> e : byShop(lines).entrySet()) {
                JsonObject shop = DetailMethods.shopView(s, s.find("shops", "shop_id", e.getKey()));
                JsonObject v = new JsonObject();
                v.add("shop_id", shop.get("shop_id"));
                v.add("shop_name", shop.get("shop_name"));
                v.add("shop_logo", shop.get("shop_logo"));
                v.add("mobile", shop.get("mobile"));
                v.addProperty("totalItem", e.getValue().size());
                CouponMethods.checkoutView(s, userId, mode, v);
                JsonObject shipping = new JsonObject();
                shipping.addProperty("shipping_type", "express");
                v.add("shipping", shipping);
                JsonArray items = new JsonArray();
                BigDecimal total = BigDecimal.ZERO;
                for (JsonObject l : e.getValue()) {
                    JsonObject it = l.getAsJsonObject("item");
                    JsonObject sku = l.getAsJsonObject("sku");
                    BigDecimal fee = fee(l);
                    total = total.add(fee);
                    JsonObject o = new JsonObject();
                    o.add("item_id", it.get("item_id"));
                    o.add("sku_id", sku.get("sku_id"));
                    if (l.has("cart_id")) {
                        o.add("cart_id", l.get("cart_id"));
                    }
                    o.add("title", it.get("title"));
                    o.add("image_default_id", it.get("image_default_id"));
                    o.add("spec_info", sku.get("spec_info"));
                    o.add("quantity", l.get("quantity"));
                    o.add("unit", it.get("unit"));
                    JsonObject price = new JsonObject();
                    price.add("price", sku.get("price"));
                    price.addProperty("total_price", money(fee));
                    o.add("price", price);
                    items.add(o);
                }
                v.add("items", items);
                JsonObject count = new JsonObject();
                count.addProperty("total_fee", money(total));
                count.addProperty("post_fee", "0.00");
                count.addProperty("total_discount", "0.00");
                v.add("cartCount", count);
                shops.add(v);
                all = all.add(total);
            }
            JsonObject cartInfo = new JsonObject();
            cartInfo.add("resultCartData", shops);
            data.add("cartInfo", cartInfo);
            JsonObject total = new JsonObject();
            total.addProperty("allCostFee", money(all));
            data.add("total", total);
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoice_type", "normal");
            invoice.addProperty("invoice_title", "individual");
            JsonObject vat = new JsonObject();
            for (String key : new String[]{"company_name", "registration_number", "company_address", "bankname", "bankaccount"}) {
                vat.addProperty(key, "");
            }
            invoice.add("invoice_vat", vat);
            // the invoice of the user's last order, else an empty individual one
            data.add("invoice", r.user().has("invoice") ? r.user().get("invoice") : invoice);
            data.addProperty("md5_cart_info", md5(lines));
            return data;
        });

        // the totals of what is bought, for the shipping chosen per shop
        s.on("cart.total", r -> {
            int userId = r.user().get("user_id").getAsInt();
            List<JsonObject> lines = CartMethods.lines(s, userId, r.param("mode", "cart"));
            if (lines.isEmpty()) {
                throw new ShopServer.Fail(1, CartMethods.CHANGED);
            }
            BigDecimal all = BigDecimal.ZERO;
            for (JsonObject l : lines) {
                all = all.add(fee(l));
            }
            JsonObject data = new JsonObject();
            data.addProperty("allCostFee", money(all));
            data.addProperty("allPostfee", "0.00");
            return data;
        });

        // TradeCreateBean: data {payment_id}
        s.on("trade.create", r -> {
            JsonObject user = r.user();
            int userId = user.get("user_id").getAsInt();
            String mode = r.param("mode", "cart");
            List<JsonObject> lines = CartMethods.lines(s, userId, mode);
            if (lines.isEmpty() || !md5(lines).equals(r.param("md5_cart_info", ""))) {
                throw new ShopServer.Fail(1, CartMethods.CHANGED);
            }
            JsonObject address = AddressMethods.address(s, userId, r.param("addr_id"));
            if (address == null) {
                throw new ShopServer.Fail(1, "请选择收货地址");
            }
            for (JsonObject l : lines) {
                if (new BigDecimal(l.get("quantity").getAsString()).compareTo(l.getAsJsonObject("sku").get("store").getAsBigDecimal()) > 0) {
                    throw new ShopServer.Fail(1, "库存不足：" + l.getAsJsonObject("item").get("title").getAsString());
                }
            }
            Map<String, String> memos = new LinkedHashMap<>();
            for (JsonElement e : new JsonParser().parse(r.param("mark", "[]")).getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                memos.put(m.get("shop_id").getAsString(), m.has("memo") ? m.get("memo").getAsString() : "");
            }
            JsonArray tids = new JsonArray();
            BigDecimal all = BigDecimal.ZERO;
            for (Map.Entry<String, List<JsonObject>> e : byShop(lines).entrySet()) {
                int tid = s.nextId("trades", "tid");
                JsonObject t = new JsonObject();
                t.addProperty("tid", tid);
                t.addProperty("user_id", userId);
                t.addProperty("shop_id", Integer.parseInt(e.getKey()));
                t.addProperty("status", "WAIT_BUYER_PAY");
                JsonArray order = new JsonArray();
                BigDecimal total = BigDecimal.ZERO;
                int n = 0;
                for (JsonObject l : e.getValue()) {
                    JsonObject it = l.getAsJsonObject("item");
                    JsonObject sku = l.getAsJsonObject("sku");
                    BigDecimal fee = fee(l);
                    total = total.add(fee);
                    JsonObject o = new JsonObject();
                    o.addProperty("oid", tid * 10L + (++n));
                    o.addProperty("tid", tid);
                    o.add("item_id", it.get("item_id"));
                    o.add("sku_id", sku.get("sku_id"));
                    o.add("title", it.get("title"));
                    o.add("pic_path", it.get("image_default_id"));
                    o.add("price", sku.get("price"));
                    o.add("num", l.get("quantity"));
                    o.add("unit", it.get("unit"));
                    o.addProperty("bn", it.has("bn") ? it.get("bn").getAsString() : "B" + it.get("item_id").getAsString());
                    o.add("spec_nature_info", sku.get("spec_info"));
                    o.addProperty("total_fee", money(fee));
                    order.add(o);
                    BigDecimal left = sku.get("store").getAsBigDecimal().subtract(new BigDecimal(l.get("quantity").getAsString()));
                    sku.addProperty("store", left);
                }
                t.addProperty("payment", money(total));
                t.addProperty("total_fee", money(total));
                t.addProperty("post_fee", "0.00");
                t.addProperty("created_time", OrderMethods.now());
                t.addProperty("buyer_rate", 0);
                t.add("order", order);
                t.addProperty("receiver_name", address.get("name").getAsString());
                t.addProperty("receiver_mobile", address.get("mobile").getAsString());
                t.addProperty("receiver_address", AddressMethods.full(address));
                t.addProperty("buyer_memo", memos.containsKey(e.getKey()) ? memos.get(e.getKey()) : "");
                t.addProperty("invoice_title", r.param("invoice_title", "individual"));
                s.list("trades").add(t);
                tids.add(tid);
                all = all.add(total);
            }
            // what was bought leaves the cart (or the fast-buy row)
            for (JsonObject l : lines) {
                JsonArray from = s.list(mode.equals("fastbuy") ? "fastbuys" : "carts");
                for (int i = from.size() - 1; i >= 0; i--) {
                    JsonObject row = from.get(i).getAsJsonObject();
                    if (row.get("user_id").getAsInt() == userId && row.get("sku_id").equals(l.get("sku_id"))
                            && (!l.has("cart_id") || row.get("cart_id").equals(l.get("cart_id")))) {
                        from.remove(i);
                    }
                }
            }
            // the invoice is kept for the user's next checkout
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoice_type", r.param("invoice_type", "normal"));
            invoice.addProperty("invoice_title", r.param("invoice_title", "individual"));
            invoice.add("invoice_vat", new JsonParser().parse(r.param("invoice_vat", "{}")));
            user.add("invoice", invoice);
            JsonObject payment = payment(s, userId, tids, all);
            r.msg("订单创建成功");
            JsonObject data = new JsonObject();
            data.addProperty("payment_id", payment.get("payment_id").getAsString());
            return data;
        });

        // CreatePaymentBean: data {payment_id, status}. With tid: a new payment for that unpaid order.
        // With payment_id and pay_app_id: pays it with that app (here: stays unpaid).
        s.on("payment.pay.create", r -> {
            int userId = r.user().get("user_id").getAsInt();
            String tid = r.param("tid");
            JsonObject payment;
            if (tid != null) {
                JsonObject t = s.find("trades", "tid", tid);
                if (t == null || t.get("user_id").getAsInt() != userId || !t.get("status").getAsString().equals("WAIT_BUYER_PAY")) {
                    throw new ShopServer.Fail(1, "订单不存在或无需支付");
                }
                JsonArray tids = new JsonArray();
                tids.add(t.get("tid"));
                payment = payment(s, userId, tids, new BigDecimal(t.get("payment").getAsString()));
            } else {
                payment = s.find("payments", "payment_id", r.param("payment_id", ""));
                if (payment == null || payment.get("user_id").getAsInt() != userId) {
                    throw new ShopServer.Fail(1, "支付单不存在");
                }
                payment.addProperty("pay_app_id", r.param("pay_app_id", ""));
                r.msg("支付未完成");
            }
            JsonObject data = new JsonObject();
            data.addProperty("payment_id", payment.get("payment_id").getAsString());
            data.add("status", payment.get("status"));
            return data;
        });
    }

    private static JsonObject payment(ShopServer s, int userId, JsonArray tids, BigDecimal money) {
        JsonObject p = new JsonObject();
        p.addProperty("payment_id", String.valueOf(Math.max(s.nextId("payments", "payment_id"), 90001)));
        p.addProperty("user_id", userId);
        p.add("tids", tids);
        p.addProperty("money", money(money));
        p.addProperty("status", "ready");
        s.list("payments").add(p);
        return p;
    }

    /** The lines grouped by their item's shop, in order. */
    private static Map<String, List<JsonObject>> byShop(List<JsonObject> lines) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject l : lines) {
            String shopId = l.getAsJsonObject("item").get("shop_id").getAsString();
            if (!m.containsKey(shopId)) {
                m.put(shopId, new ArrayList<>());
            }
            m.get(shopId).add(l);
        }
        return m;
    }

    /** price * quantity of a line */
    private static BigDecimal fee(JsonObject l) {
        return l.getAsJsonObject("sku").get("price").getAsBigDecimal().multiply(new BigDecimal(l.get("quantity").getAsString()));
    }

    /** "185.00" */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Tells whether what is bought changed between the checkout and the order. */
    private static String md5(List<JsonObject> lines) {
        StringBuilder text = new StringBuilder();
        for (JsonObject l : lines) {
            text.append(l.get("sku_id").getAsString()).append(':').append(l.get("quantity").getAsString())
                    .append(':').append(l.getAsJsonObject("sku").get("price").getAsString()).append(';');
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
