package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chat's HTTP part, and the chat socket ({@link ChatSocket}, started here with the shop server):
 * the picture / voice upload of the chat (chat.upload, Constants.Chat_UpImgOrAudio_Url: cid = the
 * accessToken, data = the file as Base64 or a file part, ext = its extension; answers {url}) and the
 * messages that came while the user had no connection open (chat.offlineMessage, OfflineMessageBean).
 */
class ChatMethods {

    static void register(final ShopServer s) {
        ChatSocket.start(s);

        s.on("chat.upload", r -> {
            String token = r.param("cid", r.param("accessToken"));
            if (s.userForToken(token) == null) {
                throw new ShopServer.Fail(ShopServer.TOKEN_INVALID, "登录状态失效，请重新登录");
            }
            String ext = r.param("ext", "jpg").replaceAll("[^A-Za-z0-9]", "");
            byte[] bytes;
            if (!r.files().isEmpty()) {
                bytes = r.files().get(0).bytes;
            } else {
                String data = r.param("data", "").trim();
                try {
                    bytes = Base64.getMimeDecoder().decode(data);
                } catch (IllegalArgumentException e) {
                    throw new ShopServer.Fail(1, "文件格式错误");
                }
            }
            if (bytes.length == 0) {
                throw new ShopServer.Fail(1, "请选择文件");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", s.store("chat." + (ext.isEmpty() ? "jpg" : ext), bytes));
            r.msg("上传成功");
            return data;
        });

        // OfflineMessageBean: {lastTime, messData: [{phone, icon, shopName, message: [{content, resType}]}]},
        // the messages newer than lastTime, grouped by sender
        s.on("chat.offlineMessage", r -> {
            int userId = r.user().get("user_id").getAsInt();
            long lastTime = r.intParam("lastTime", 0);
            long newest = lastTime;
            Map<String, JsonObject> bySender = new LinkedHashMap<>();
            synchronized (s) {
                for (JsonElement e : s.list("chat_offline")) {
                    JsonObject m = e.getAsJsonObject();
                    long time = m.get("time").getAsLong();
                    if (m.get("to_user_id").getAsInt() != userId || time <= lastTime) {
                        continue;
                    }
                    newest = Math.max(newest, time);
                    String phone = m.get("phone").getAsString();
                    JsonObject sender = bySender.get(phone);
                    if (sender == null) {
                        sender = new JsonObject();
                        sender.addProperty("phone", phone);
                        sender.add("icon", m.get("icon"));
                        sender.add("shopName", m.get("shopName"));
                        sender.add("message", new JsonArray());
                        bySender.put(phone, sender);
                    }
                    JsonObject one = new JsonObject();
                    one.add("content", m.get("content"));
                    one.add("resType", m.get("resType"));
                    sender.getAsJsonArray("message").add(one);
                }
            }
            JsonArray messData = new JsonArray();
            for (JsonObject sender : bySender.values()) {
                messData.add(sender);
            }
            JsonObject data = new JsonObject();
            data.addProperty("lastTime", newest);
            data.add("messData", messData);
            return data;
        });
    }
}
