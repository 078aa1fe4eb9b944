package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The start's calls: update check (appdownload, appdownload.seller), ads (common.openadv, getadv,
 * advRate), the launch image (common.launchImages), login (user.login) and the device token (msg.push).
 */
class StartMethods {

    static void register(final ShopServer s) {
        // UpdateAppBean: data {url, version, versionDesc}
        s.on("appdownload", r -> s.db.getAsJsonObject("app_versions").get("buyer"));
        s.on("appdownload.seller", r -> s.db.getAsJsonObject("app_versions").get("seller"));

        // SplashActivity reads data.url
        s.on("common.launchImages", r -> s.db.get("launch_image"));

        // WelcomeActivity reads data.ad.href and data.ad.image_url; no ad for the platform = no "ad" key
        s.on("common.openadv", r -> {
            JsonObject data = new JsonObject();
            JsonObject ad = s.find("open_ads", "platform", r.param("platform", "buyer"));
            if (ad != null) {
                JsonObject a = new JsonObject();
                a.add("href", ad.get("href"));
                a.add("image_url", ad.get("image_url"));
                data.add("ad", a);
            }
            return data;
        });

        // ADBean: data {apN: {ap: {id, name, isuse, default_img}, adv: [{id, title, image_url, href}]}} for each asked position
        s.on("getadv", r -> {
            JsonObject data = new JsonObject();
            for (String id : r.param("advid", "").split(",")) {
                id = id.trim();
                JsonObject ap = s.find("ad_positions", "id", id);
                if (ap == null) {
                    continue;
                }
                JsonArray advs = new JsonArray();
                for (JsonElement e : s.list("advs")) {
                    JsonObject adv = e.getAsJsonObject();
                    if (adv.get("ap_id").getAsString().equals(id)) {
                        JsonObject a = new JsonObject();
                        a.add("id", adv.get("id"));
                        a.add("title", adv.get("title"));
                        a.add("image_url", adv.get("image_url"));
                        a.add("href", adv.get("href"));
                        advs.add(a);
                    }
                }
                JsonObject pos = new JsonObject();
                pos.add("ap", ap);
                pos.add("adv", advs);
                data.add("ap" + id, pos);
            }
            return data;
        });

        // a banner click: counts it on the ad
        s.on("advRate", r -> {
            JsonObject adv = s.find("advs", "id", r.param("advid"));
            if (adv == null) {
                throw new ShopServer.Fail(1, "广告不存在");
            }
            adv.addProperty("clicks", adv.get("clicks").getAsInt() + 1);
            return null;
        });

        // LoginBean: data {accessToken, user_id}; a wrong account or password is 10000, which the
        // auto-login in WelcomeActivity reads as "account or password wrong, log in again"
        s.on("user.login", r -> {
            String account = r.param("account", "").trim();
            String password = r.param("password", "");
            JsonObject user = s.find("users", "account", account);
            if (user == null) {
                user = s.find("users", "mobile", account);
            }
            if (user == null || !user.get("password").getAsString().equals(password)) {
                throw new ShopServer.Fail(ShopServer.TOKEN_INVALID, "账号或者密码错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("accessToken", s.newToken(user));
            data.add("user_id", user.get("user_id"));
            r.msg("登录成功");
            return data;
        });

        // registers the push device token for the token's user
        s.on("msg.push", r -> {
            JsonObject user = r.user();
            user.addProperty("device_tokens", r.param("device_tokens", ""));
            return null;
        });
    }
}
