/*
 * Registers the account handlers on a ShopServer, each under its method name, and keeps their data
 * in the server's JSON lists (s.list) and in the user object that r.user() returns, which several
 * handlers change in place. Check-ins are one record per user and date: streak walks back one day
 * at a time from a given date while a record exists. So member.index counts from today once the
 * user has checked in and from yesterday before that, and member.addCheckin adds one to
 * yesterday's run and caps the table index; a 9-day run gives CHECKIN_POINTS[6], which is 5. Bad
 * input ends a handler by throwing ShopServer.Fail with code 1 and a message.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * The account tab and what hangs off it: member.index (profile, order counts, points, check-in
 * state), member.userPerfect, user.logout, the login password (member.security.checkLoginPassword,
 * updateLoginPassword, setLoginPassword), the daily check-in (member.addCheckin), member.feedback,
 * the picture upload (method "upload", Constants.ImgUpLoad; db "uploads": {user_id, image_type, url}) and the user's shares (user.sharelist).
 *
 * <p>Users carry, besides the seed fields: area ("省/市/区:id/id/id"), shenfen, company, point,
 * isRealPassword. db "checkins": {user_id, date "yyyy-MM-dd"}; db "feedbacks": {id, user_id, type,
 * mobile, question, images [url], time}; db "shares": {user_id, title, url, time, hits, jifen}
 * (user.share of the item detail adds them).
 */
class AccountMethods {

    /** points of the n-th day of a check-in streak ("1".."7"); from the 5th day on it is 5 */
    static final int[] CHECKIN_POINTS = {1, 2, 3, 4, 5, 5, 5};

    static void register(final ShopServer s) {
        // UserIndexBean, and the check-in screen's point / checkined / checkin_days {days, desc}
        s.on("member.index", r -> {
            JsonObject u = r.user();
            int userId = u.get("user_id").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("mobile", str(u, "mobile"));
            data.addProperty("isRealPassword", u.has("isRealPassword") ? u.get("isRealPassword").getAsInt() : 1);
            int waitPay = 0, waitSend = 0, waitConfirm = 0, notRate = 0;
            for (JsonElement e : s.list("trades")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("user_id").getAsInt() != userId) {
                    continue;
                }
                switch (t.get("status").getAsString()) {
                    case "WAIT_BUYER_PAY":
                        waitPay++;
                        break;
                    case "WAIT_SELLER_SEND_GOODS":
                        waitSend++;
                        break;
                    case "WAIT_BUYER_CONFIRM_GOODS":
                        waitConfirm++;
                        break;
                    case "TRADE_FINISHED":
                        if (!t.has("buyer_rate") || t.get("buyer_rate").getAsInt() == 0) {
                            notRate++;
                        }
                        break;
                    default:
                        break;
                }
            }
            data.addProperty("wait_pay_num", waitPay);
            data.addProperty("wait_send_goods_num", waitSend);
            data.addProperty("wait_confirm_goods_num", waitConfirm);
            data.addProperty("notrate_num", notRate);

            // no shop application: status 0
            JsonObject shopstatus = new JsonObject();
            shopstatus.addProperty("status", u.has("shop_status") ? u.get("shop_status").getAsInt() : 0);
            shopstatus.addProperty("reason", str(u, "shop_reason"));
            shopstatus.addProperty("tishi", u.has("shop_tishi") ? u.get("shop_tishi").getAsInt() : 1);
            shopstatus.addProperty("user_type", str(u, "shop_user_type"));
            data.add("shopstatus", shopstatus);

            JsonObject perfect = new JsonObject();
            for (String key : new String[]{"username", "sex", "area", "shenfen", "company"}) {
                perfect.addProperty(key, str(u, key));
            }
            data.add("userPerfect", perfect);

            data.addProperty("point", u.has("point") ? u.get("point").getAsInt() : 0);
            LocalDate today = LocalDate.now();
            boolean checkined = checkedIn(s, userId, today);
            JsonObject days = new JsonObject();
            days.addProperty("days", streak(s, userId, checkined ? today : today.minusDays(1)));
            JsonObject desc = new JsonObject();
            for (int i = 0; i < CHECKIN_POINTS.length; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("point", CHECKIN_POINTS[i]);
                desc.add(String.valueOf(i + 1), p);
            }
            days.add("desc", desc);
            data.addProperty("checkined", checkined);
            data.add("checkin_days", days);
            return data;
        });

        // the profile form: username, sex (1 male, 0 female), shenfen, company, area "province,city,district" ids
        s.on("member.userPerfect", r -> {
            JsonObject u = r.user();
            String name = r.param("username", "").trim();
            String sex = r.param("sex", "");
            String shenfen = r.param("shenfen", "");
            String company = r.param("company", "").trim();
            if (name.isEmpty() || company.isEmpty()) {
                throw new ShopServer.Fail(1, "请完善个人信息");
            }
            if (!sex.equals("0") && !sex.equals("1")) {
                throw new ShopServer.Fail(1, "性别参数错误");
            }
            if (!Arrays.asList("1", "3", "4", "10").contains(shenfen)) {
                throw new ShopServer.Fail(1, "身份参数错误");
            }
            String ids = r.param("area", "");
            String names = AddressMethods.area(ids);
            if (names == null) {
                throw new ShopServer.Fail(1, "所在地区错误");
            }
            u.addProperty("username", name);
            u.addProperty("sex", sex);
            u.addProperty("shenfen", shenfen);
            u.addProperty("company", company);
            u.addProperty("area", names.replace(" ", "/") + ":" + ids.replace(",", "/").replace(" ", ""));
            r.msg("保存成功");
            return null;
        });

        // Activity_UserExit: the token is no longer accepted
        s.on("user.logout", r -> {
            r.user();
            String token = r.param("accessToken");
            if (token == null || token.isEmpty()) {
                token = r.headers.getFirst("accessToken");
            }
            s.db.getAsJsonObject("tokens").remove(token);
            r.msg("退出成功");
            return null;
        });

        s.on("member.security.checkLoginPassword", r -> {
            JsonObject u = r.user();
            if (!str(u, "password").equals(r.param("password", ""))) {
                throw new ShopServer.Fail(1, "原密码错误");
            }
            return null;
        });

        s.on("member.security.updateLoginPassword", r -> {
            JsonObject u = r.user();
            String password = r.param("password", "");
            if (!password.equals(r.param("password_confirmation", ""))) {
                throw new ShopServer.Fail(1, "两次输入的密码不一致");
            }
            setPassword(u, password);
            r.msg("修改成功");
            return null;
        });

        // a first login password (a member who signed in by SMS code has none)
        s.on("member.security.setLoginPassword", r -> {
            setPassword(r.user(), r.param("password", "").trim());
            r.msg("设置成功");
            return null;
        });

        // once a day; the n-th day of a streak earns CHECKIN_POINTS[n-1]
        s.on("member.addCheckin", r -> {
            JsonObject u = r.user();
            int userId = u.get("user_id").getAsInt();
            LocalDate today = LocalDate.now();
            if (checkedIn(s, userId, today)) {
                throw new ShopServer.Fail(1, "今天已经签到过了");
            }
            int days = streak(s, userId, today.minusDays(1)) + 1;
            int point = CHECKIN_POINTS[Math.min(days, CHECKIN_POINTS.length) - 1];
            JsonObject c = new JsonObject();
            c.addProperty("user_id", userId);
            c.addProperty("date", today.toString());
            s.list("checkins").add(c);
            u.addProperty("point", (u.has("point") ? u.get("point").getAsInt() : 0) + point);
            JsonObject data = new JsonObject();
            data.addProperty("days", days);
            data.addProperty("point", point);
            r.msg("签到成功");
            return data;
        });

        // question (required), mobile, type, images "url1, url2"
        s.on("member.feedback", r -> {
            JsonObject u = r.user();
            String question = r.param("question", "").trim();
            if (question.isEmpty()) {
                throw new ShopServer.Fail(1, "请填写反馈意见");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId("feedbacks", "id"));
            f.add("user_id", u.get("user_id"));
            f.addProperty("type", r.param("type", "buyer"));
            f.addProperty("mobile", r.param("mobile", ""));
            f.addProperty("question", question);
            JsonArray images = new JsonArray();
            for (String url : r.param("images", "").split(",")) {
                if (!url.trim().isEmpty()) {
                    images.add(url.trim());
                }
            }
            f.add("images", images);
            f.addProperty("time", OrderMethods.now());
            s.list("feedbacks").add(f);
            r.msg("提交成功");
            return null;
        });

        // SelverImgListBean: data {url}; the picture comes as base64 (upload_type base64, field
        // "image", line breaks allowed) or as a multipart file
        s.on("upload", r -> {
            JsonObject u = r.user();
            byte[] bytes;
            String name = r.param("image_input_title", "image.jpg");
            if ("base64".equals(r.param("upload_type"))) {
                String image = r.param("image", "");
                if (image.trim().isEmpty()) {
                    throw new ShopServer.Fail(1, "请选择图片");
                }
                try {
                    bytes = Base64.getMimeDecoder().decode(image);
                } catch (IllegalArgumentException e) {
                    throw new ShopServer.Fail(1, "图片格式错误");
                }
            } else if (!r.files().isEmpty()) {
                ShopServer.Upload f = r.files().get(0);
                bytes = f.bytes;
                name = f.name;
            } else {
                throw new ShopServer.Fail(1, "请选择图片");
            }
            if (bytes.length == 0) {
                throw new ShopServer.Fail(1, "请选择图片");
            }
            JsonObject up = new JsonObject();
            up.add("user_id", u.get("user_id"));
            up.addProperty("image_type", r.param("image_type", ""));
            up.addProperty("url", s.store(name, bytes));
            s.list("uploads").add(up);
            JsonObject data = new JsonObject();
            data.add("url", up.get("url"));
            r.msg("上传成功");
            return data;
        });

        // SharedListBean: data {pageNum (pages), list: [{title, created_time, hits_num, jifen, type, from_id, url}]}, newest first
        s.on("user.sharelist", r -> {
            String userId = r.user().get("user_id").getAsString();
            int page = Math.max(1, r.intParam("page", 1));
            int size = Math.max(1, r.intParam("page_size", 10));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("shares")) {
                JsonObject sh = e.getAsJsonObject();
                if (sh.get("user_id").getAsString().equals(userId)) {
                    mine.add(0, sh);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                list.add(shareView(mine.get(i)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("pageNum", (mine.size() + size - 1) / size);
            data.add("list", list);
            return data;
        });
    }

    /** A share as the list reads it: a shop link (shop_id=) is type 6, an item page type 1, any other page type 2. */
    private static JsonObject shareView(JsonObject sh) {
        String url = str(sh, "url");
        JsonObject v = new JsonObject();
        v.addProperty("title", str(sh, "title"));
        v.addProperty("created_time", str(sh, "time"));
        v.addProperty("hits_num", String.valueOf(sh.has("hits") ? sh.get("hits").getAsInt() : 0));
        v.addProperty("jifen", String.valueOf(sh.has("jifen") ? sh.get("jifen").getAsInt() : 0));
        String shopId = query(url, "shop_id");
        String itemId = query(url, "item_id");
        if (shopId != null) {
            v.addProperty("type", 6);
            v.addProperty("from_id", Integer.parseInt(shopId));
        } else if (url.contains("item-detail") && itemId != null) {
            v.addProperty("type", 1);
            v.addProperty("from_id", Integer.parseInt(itemId));
        } else {
            v.addProperty("type", 2);
            v.addProperty("from_id", 0);
        }
        v.addProperty("url", url);
        return v;
    }

    /** The numeric query parameter NAME of the url, or null. */
    private static String query(String url, String name) {
        int q = url.indexOf('?');
        if (q < 0) {
            return null;
        }
        for (String pair : url.substring(q + 1).split("&")) {
            if (pair.startsWith(name + "=") && pair.substring(name.length() + 1).matches("\\d+")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void setPassword(JsonObject u, String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new ShopServer.Fail(1, "密码由6-20位数字和字母组成");
        }
        u.addProperty("password", password);
        u.addProperty("isRealPassword", 1);
    }

    private static boolean checkedIn(ShopServer s, int userId, LocalDate day) {
        for (JsonElement e : s.list("checkins")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == userId && c.get("date").getAsString().equals(day.toString())) {
                return true;
            }
        }
        return false;
    }

    /** The number of days in a row the user checked in, ending with LAST. */
    private static int streak(ShopServer s, int userId, LocalDate last) {
        int days = 0;
        while (checkedIn(s, userId, last.minusDays(days))) {
            days++;
        }
        return days;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
