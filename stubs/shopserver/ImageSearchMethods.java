package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Search by photo: image.searchUpload keeps the photo (Base64 in "image") and answers its URL as
 * data.source; image.searchCloth lists the items whose picture is close in colour to that photo
 * (mean colour distance at most {@link #NEAR}), nearest first, with their categories as the cloth
 * types to narrow by (prop_index = cat_id).
 */
class ImageSearchMethods {

    /** Largest distance (RGB, 0..441) between the photo's and an item picture's mean colour that still matches. */
    static final double NEAR = 36;

    static void register(final ShopServer s) {
        // SearchUploadBean: data {source}
        s.on("image.searchUpload", r -> {
            String image = r.param("image", "");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(image.replace(' ', '+'));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            int[] rgb = mean(bytes);
            if (rgb == null) {
                throw new ShopServer.Fail(1, "图片无法识别，请重新选择");
            }
            String source = s.store("search.png", bytes);
            JsonObject seen = searches(s);
            JsonArray c = new JsonArray();
            c.add(rgb[0]);
            c.add(rgb[1]);
            c.add(rgb[2]);
            seen.add(source, c);
            JsonObject data = new JsonObject();
            data.addProperty("source", source);
            return data;
        });

        // SearchClothResultBean: data {source, total_found, props: [{prop_index, prop_value}],
        // list: [{item_id, title, price, unit, image_default_id, sold_quantity}]}, 10 a page
        s.on("image.searchCloth", r -> {
            String source = r.param("source", "");
            JsonObject seen = searches(s);
            if (!seen.has(source)) {
                throw new ShopServer.Fail(1, "请先上传要搜索的图片");
            }
            JsonArray c = seen.getAsJsonArray(source);
            final int[] photo = {c.get(0).getAsInt(), c.get(1).getAsInt(), c.get(2).getAsInt()};
            final List<JsonObject> near = new ArrayList<>();
            final List<Double> dist = new ArrayList<>();
            for (JsonElement e : s.list("items")) {
                JsonObject it = e.getAsJsonObject();
                int[] pic = pictureColour(SearchMethods.str(it, "image_default_id"));
                if (pic == null) {
                    continue;
                }
                double d = Math.sqrt(sq(pic[0] - photo[0]) + sq(pic[1] - photo[1]) + sq(pic[2] - photo[2]));
                if (d <= NEAR) {
                    near.add(it);
                    dist.add(d);
                }
            }
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < near.size(); i++) {
                order.add(i);
            }
            Collections.sort(order, Comparator.comparingDouble(dist::get));
            List<JsonObject> sorted = new ArrayList<>();
            for (int i : order) {
                sorted.add(near.get(i));
            }
            // the cloth types: the categories of the matches
            JsonArray props = new JsonArray();
            List<String> cats = new ArrayList<>();
            for (JsonObject it : sorted) {
                String cat = SearchMethods.str(it, "cat_id");
                if (!cats.contains(cat)) {
                    cats.add(cat);
                    JsonObject p = new JsonObject();
                    p.addProperty("prop_index", cat);
                    p.addProperty("prop_value", SearchMethods.catName(s, cat));
                    props.add(p);
                }
            }
            String type = r.param("prop_index", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject it : sorted) {
                if (type.isEmpty() || SearchMethods.str(it, "cat_id").equals(type)) {
                    found.add(it);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject it : SearchMethods.page(found, r.intParam("page_no", 1), 10)) {
                JsonObject o = new JsonObject();
                o.addProperty("item_id", SearchMethods.str(it, "item_id"));
                o.addProperty("title", SearchMethods.str(it, "title"));
                o.addProperty("price", SearchMethods.str(it, "price"));
                o.addProperty("unit", SearchMethods.str(it, "unit"));
                o.addProperty("image_default_id", SearchMethods.str(it, "image_default_id"));
                o.addProperty("sold_quantity", SearchMethods.str(it, "sold_quantity"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("source", source);
            data.addProperty("total_found", String.valueOf(found.size()));
            data.add("props", props);
            data.add("list", list);
            return data;
        });
    }

    private static double sq(int v) {
        return (double) v * v;
    }

    private static JsonObject searches(ShopServer s) {
        if (!s.db.has("image_searches")) {
            s.db.add("image_searches", new JsonObject());
        }
        return s.db.getAsJsonObject("image_searches");
    }

    /** The mean colour of an image file, or null when it is no image. */
    static int[] mean(byte[] bytes) {
        BufferedImage img;
        try {
            img = bytes.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            img = null;
        }
        if (img == null) {
            return null;
        }
        long r = 0, g = 0, b = 0;
        int w = img.getWidth(), h = img.getHeight();
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int p = img.getRGB(x, y);
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
        }
        long n = Math.max(1, (long) w * h);
        return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
    }

    /** The mean colour of an item picture this server makes (/img/...), or null for any other URL. */
    private static int[] pictureColour(String url) {
        try {
            String path = new URL(url).getPath();
            if (!path.startsWith("/img/")) {
                return null;
            }
            java.lang.reflect.Method png = ShopServer.class.getDeclaredMethod("png", String.class);
            png.setAccessible(true);
            return mean((byte[]) png.invoke(null, path));
        } catch (IOException | ReflectiveOperationException e) {
            return null;
        }
    }
}
