package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 3D fitting: the model cards (image.modelList), a fabric rendered on a model (image.modelRender)
 * and the 3D styles (item.itemStyle3dLst).
 */
class FittingMethods {

    /** Model card categories in the app's tab order: man, woman, child, home, accessories. */
    private static final String[][] GROUPS = {
            {"男模", "休闲", "正装"},
            {"女模", "连衣裙", "衬衫"},
            {"童模", "童装"},
            {"居家", "床品", "窗帘"},
            {"配饰", "围巾"},
    };

    static void register(final ShopServer s) {
        if (!s.db.has("model_cards")) {
            s.db.add("model_cards", seedModels(s));
        }

        // ModelListBean: data.list = categories, each {list: [groups {name, model: [{model_id, bg, display}]}]}
        s.on("image.modelList", r -> {
            JsonArray cats = new JsonArray();
            for (int c = 0; c < GROUPS.length; c++) {
                JsonArray groups = new JsonArray();
                for (int g = 1; g < GROUPS[c].length; g++) {
                    JsonArray models = new JsonArray();
                    for (JsonElement e : s.list("model_cards")) {
                        JsonObject m = e.getAsJsonObject();
                        if (m.get("cat").getAsInt() == c && m.get("group").getAsString().equals(GROUPS[c][g])) {
                            JsonObject o = new JsonObject();
                            o.add("model_id", m.get("model_id"));
                            o.add("bg", m.get("bg"));
                            o.add("display", m.get("display"));
                            models.add(o);
                        }
                    }
                    JsonObject group = new JsonObject();
                    group.addProperty("name", GROUPS[c][g]);
                    group.add("model", models);
                    groups.add(group);
                }
                JsonObject cat = new JsonObject();
                cat.addProperty("name", GROUPS[c][0]);
                cat.add("list", groups);
                cats.add(cat);
            }
            JsonObject data = new JsonObject();
            data.add("list", cats);
            return data;
        });

        // ModelResultBean: data.url, a picture of this fabric (an item's, or the sent base64 image) on this model
        s.on("image.modelRender", r -> {
            JsonObject model = s.find("model_cards", "model_id", r.param("model_id", ""));
            if (model == null) {
                throw new ShopServer.Fail(1, "模卡不存在");
            }
            String fabric;
            String itemId = r.param("item_id", "");
            String image = r.param("image", "");
            if (!itemId.isEmpty()) {
                if (s.find("items", "item_id", itemId) == null) {
                    throw new ShopServer.Fail(1, "面料不存在");
                }
                fabric = "item" + itemId;
            } else if (!image.isEmpty()) {
                fabric = "img" + digest(image.replaceAll("\\s", ""));
            } else {
                throw new ShopServer.Fail(1, "请先选择面料");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", s.img("render_m" + model.get("model_id").getAsString() + "_" + fabric));
            return data;
        });

        // ThreeDBean: data.items = one page of styles {goods_name, goods_price, unit, image_default_id, url}
        s.on("item.itemStyle3dLst", r -> {
            int pageNo = Math.max(1, r.intParam("page_no", 1));
            int pageSize = Math.max(1, r.intParam("page_size", 24));
            JsonArray all = s.list("items");
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
                JsonObject item = all.get(i).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("goods_name", item.get("title"));
                o.add("goods_price", item.get("price"));
                o.add("unit", item.get("unit"));
                o.add("image_default_id", item.get("image_default_id"));
                o.addProperty("url", "http://127.0.0.1:" + s.port() + "/wap/item-3d.html?item_id=" + item.get("item_id").getAsString());
                page.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("items", page);
            return data;
        });
    }

    /** Two models per group, ids from 21 (25, the app's default model, is the woman's first). */
    private static JsonArray seedModels(ShopServer s) {
        JsonArray models = new JsonArray();
        int id = 21;
        for (int c = 0; c < GROUPS.length; c++) {
            for (int g = 1; g < GROUPS[c].length; g++) {
                for (int k = 0; k < 2; k++, id++) {
                    JsonObject m = new JsonObject();
                    m.addProperty("model_id", id);
                    m.addProperty("cat", c);
                    m.addProperty("group", GROUPS[c][g]);
                    m.addProperty("bg", s.img("model" + id));
                    m.addProperty("display", s.img("model" + id + "_s"));
                    models.add(m);
                }
            }
        }
        return models;
    }

    private static String digest(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append(String.format("%02x", d[i]));
            }
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
