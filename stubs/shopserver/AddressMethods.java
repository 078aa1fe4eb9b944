package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The member's shipping addresses: member.address.list/get/create/update/delete/setDefault.
 *
 * <p>db "addresses": {addr_id, user_id, name, company, mobile, zip, region_id ("1,2,3": province,
 * city, district ids of the app's area file src/main/assets/region.json), area (their names),
 * addr (street), def_addr (1 for the default; the first address of a member is the default)}.
 * The checkout reads the default one through {@link #defaultAddress}.
 */
class AddressMethods {

    private static JsonArray regions;

    static void register(final ShopServer s) {
        // QueryAddressBean: data {list: [{addr_id, name, company, mobile, addrdetail, def_addr}]}
        s.on("member.address.list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses(s, r.user().get("user_id").getAsInt())) {
                JsonObject v = new JsonObject();
                v.add("addr_id", a.get("addr_id"));
                v.add("name", a.get("name"));
                v.add("company", a.get("company"));
                v.add("mobile", a.get("mobile"));
                v.addProperty("addrdetail", full(a));
                v.add("def_addr", a.get("def_addr"));
                list.add(v);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });

        // AddressItemGet: data {name, mobile, zip, area, company, addrdetail (the street), region_id}
        s.on("member.address.get", r -> {
            JsonObject a = own(s, r);
            JsonObject v = new JsonObject();
            v.add("name", a.get("name"));
            v.add("mobile", a.get("mobile"));
            v.add("zip", a.get("zip"));
            v.add("area", a.get("area"));
            v.add("company", a.get("company"));
            v.add("addrdetail", a.get("addr"));
            v.add("region_id", a.get("region_id"));
            return v;
        });

        // data: the new address {addr_id, name, mobile, company, area, addr, ...}
        s.on("member.address.create", r -> {
            int userId = r.user().get("user_id").getAsInt();
            JsonObject a = new JsonObject();
            a.addProperty("addr_id", s.nextId("addresses", "addr_id"));
            a.addProperty("user_id", userId);
            fill(a, r);
            boolean first = addresses(s, userId).isEmpty();
            if (first || a.get("def_addr").getAsInt() == 1) {
                setDefault(s, userId, a);
            }
            s.list("addresses").add(a);
            r.msg("保存成功");
            JsonObject v = a.deepCopy();
            v.remove("user_id");
            return v;
        });

        s.on("member.address.update", r -> {
            JsonObject a = own(s, r);
            JsonObject changed = a.deepCopy();
            fill(changed, r);
            for (String key : changed.keySet()) {
                a.add(key, changed.get(key));
            }
            if (a.get("def_addr").getAsInt() == 1) {
                setDefault(s, a.get("user_id").getAsInt(), a);
            }
            r.msg("保存成功");
            return null;
        });

        s.on("member.address.delete", r -> {
            JsonObject a = own(s, r);
            s.list("addresses").remove(a);
            r.msg("删除成功");
            return null;
        });

        s.on("member.address.setDefault", r -> {
            JsonObject a = own(s, r);
            setDefault(s, a.get("user_id").getAsInt(), a);
            r.msg("设置成功");
            return null;
        });
    }

    /** The user's default address, or null. */
    static JsonObject defaultAddress(ShopServer s, int userId) {
        for (JsonObject a : addresses(s, userId)) {
            if (a.get("def_addr").getAsInt() == 1) {
                return a;
            }
        }
        return null;
    }

    /** The user's address ADDR_ID, or null. */
    static JsonObject address(ShopServer s, int userId, String addrId) {
        JsonObject a = addrId == null ? null : s.find("addresses", "addr_id", addrId);
        return a != null && a.get("user_id").getAsInt() == userId ? a : null;
    }

    /** "浙江省 绍兴市 柯桥区 轻纺城东区 A-101" */
    static String full(JsonObject a) {
        return a.get("area").getAsString() + " " + a.get("addr").getAsString();
    }

    private static List<JsonObject> addresses(ShopServer s, int userId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list("addresses")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private static JsonObject own(ShopServer s, ShopServer.Req r) {
        JsonObject a = address(s, r.user().get("user_id").getAsInt(), r.param("addr_id"));
        if (a == null) {
            throw new ShopServer.Fail(1, "收货地址不存在");
        }
        return a;
    }

    /** Takes the form fields into A, checking them as the form does. */
    private static void fill(JsonObject a, ShopServer.Req r) {
        String name = r.param("name", "").trim();
        String mobile = r.param("mobile", "").trim();
        String addr = r.param("addr", "").trim();
        if (name.isEmpty() || addr.isEmpty()) {
            throw new ShopServer.Fail(1, "请填写收货人和详细地址");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new ShopServer.Fail(1, "手机号输入错误");
        }
        String regionId = r.param("region_id", "");
        String area = area(regionId);
        if (area == null) {
            throw new ShopServer.Fail(1, "请选择所在地区");
        }
        a.addProperty("name", name);
        a.addProperty("company", r.param("company", "").trim());
        a.addProperty("mobile", mobile);
        a.addProperty("zip", r.param("zip", "").trim());
        a.addProperty("region_id", regionId);
        a.addProperty("area", area);
        a.addProperty("addr", addr);
        a.addProperty("def_addr", r.param("def_addr", "0").equals("1") ? 1 : 0);
    }

    private static void setDefault(ShopServer s, int userId, JsonObject chosen) {
        for (JsonObject a : addresses(s, userId)) {
            a.addProperty("def_addr", 0);
        }
        chosen.addProperty("def_addr", 1);
    }

    /** The names of the province, city and district ids "1,2,3" ("北京市 北京市 东城区"), or null. */
    static String area(String regionId) {
        String[] ids = regionId.split(",");
        if (ids.length != 3) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        JsonArray level = regions();
        for (String id : ids) {
            JsonObject found = null;
            for (JsonElement e : level) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                return null;
            }
            names.append(names.length() == 0 ? "" : " ").append(found.get("value").getAsString());
            level = found.has("children") ? found.getAsJsonArray("children") : new JsonArray();
        }
        return names.toString();
    }

    /** The app's area file, read from the project (Maven's basedir). */
    private static synchronized JsonArray regions() {
        if (regions == null) {
            File f = new File(System.getProperty("basedir", "."), "src/main/assets/region.json");
            try {
                regions = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
            } catch (IOException e) {
                throw new IllegalStateException("area file " + f + " cannot be read", e);
            }
        }
        return regions;
    }
}
