/*
 * Wraps one shared Gson instance for bean conversions and offers getJsonFromKey for reading a
 * single top-level field.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 与对象互转
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T getBeanFromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * The TypeToken keeps the element type; new TypeToken<List<Foo>>(){} reads a JSON array of Foo
     * objects.
     */
    public static <T> List<T> getListFromJson(String json, TypeToken<List<T>> type) {
        return gson.fromJson(json, type.getType());
    }

    public static String setBeanToJson(Object bean) {
        return gson.toJson(bean);
    }

    /**
     * 取 JSON 对象里一个键的值：字符串、数字原样成文，对象、数组成 JSON 文本；没有这个键或为 null 时返回 ""。
     */
    public static String getJsonFromKey(String json, String key) {
        try {
            JsonElement root = new JsonParser().parse(json);
            if (!root.isJsonObject()) {
                return "";
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement value = object.get(key);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            if (value.isJsonPrimitive()) {
                // For {"errorcode":10000} and the key errorcode this returns 10000 as text; a
                // nested value such as {"a":1} comes back as its JSON text.
                return value.getAsString();
            }
            return value.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
