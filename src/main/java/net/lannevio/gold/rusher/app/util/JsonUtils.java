/*
 * Converts between JSON text and Java objects, mostly through Gson, with org.json used to split
 * arrays into elements. Parsing methods return null on blank input or on a parse failure and log
 * the failure, so callers get null rather than an exception. A new Gson is built on every call and
 * nothing is shared between calls. toJsonSafe always returns some JSON text, falling back to an
 * empty object or empty array.
 */
package net.lannevio.gold.rusher.app.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static final String EMPTY_OBJECT = "{}";
    public static final String EMPTY_ARRAY = "[]";

    /**
     * 日期格式
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss SSS";
    public static final double VERSION_1_0 = 1.0D;
    public static final double VERSION_1_1 = 1.1D;
    public static final double VERSION_1_2 = 1.2D;
    public static final double ALT_VERSION_1_0 = 1.0D;
    public static final double ALT_VERSION_1_1 = 1.1D;
    public static final double ALT_VERSION_1_2 = 1.2D;

    /**
     * 根据对象取得标准JSON字符串
     *
     * @param data 对象
     * @return JSON字符串
     */
    public static String toJson(Object data) {
        return new Gson().toJson(data);
    }

    /**
     * 根据JSON字符串取得对象
     *
     * @return 对象实例
     */
    public static <T> T fromJson(String jsonString, TypeToken<T> typeToken, String version) {
        // A null, empty or whitespace-only string returns null before Gson runs.
        if (isBlank(jsonString)) {
            return null;
        }
        Gson gson = new GsonBuilder().create();
        try {
            // The TypeToken keeps generic information, e.g. List<Foo>, which a plain Class cannot
            // carry.
            return gson.fromJson(jsonString, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(jsonString + " 无法转换为 " + typeToken.getRawType().getName() + " 对象!", e.getMessage());
        }
        return null;
    }

    public static <T> T fromJson(String jsonString, TypeToken<T> typeToken) {
        return fromJson(jsonString, typeToken, null);
    }

    public static <T> T fromJson(String jsonString, Class<T> clazz, String version) {
        if (isBlank(jsonString)) {
            return null;
        }
        Gson gson = new GsonBuilder().create();
        try {
            // Any exception from Gson is caught and logged, so a null result can mean blank input
            // or malformed JSON.
            return gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            Log.e(jsonString + " 无法转换为 " + clazz.getName() + " 对象!", e.getMessage());
        }
        return null;
    }

    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        return fromJson(jsonString, clazz, null);
    }

    /**
     * Never returns null. Null data gives "{}", a null builder falls back to a default Gson, and a
     * null type lets Gson use the object's runtime class.
     */
    public static String toJsonSafe(Object data, Type type, GsonBuilder builder) {
        if (data == null) {
            return EMPTY_OBJECT;
        }
        Gson gson;
        if (builder == null) {
            gson = new Gson();
        } else {
            gson = builder.create();
        }
        String json = EMPTY_OBJECT;
        try {
            if (type == null) {
                json = gson.toJson(data);
            } else {
                json = gson.toJson(data, type);
            }
        } catch (Exception e) {
            Log.w("目标对象 " + data.getClass().getName() + " 转换 JSON，发生异常！", e.getMessage());
            // When serialization fails, collection-like or array data gets "[]" and anything else
            // keeps the "{}" set above, so the fallback matches the expected JSON shape.
            if ((data instanceof Collection) || (data instanceof Iterator) || (data instanceof Enumeration) || data.getClass().isArray()) {
                return EMPTY_ARRAY;
            }
        }
        return json;
    }

    /**
     * 转换为实例类表
     *
     * @param jsonString json列表
     * @param clazz      java类
     * @param <T>        泛型
     * @return 实例类表
     */
    public static <T> List<T> fromJsonArray(String jsonString, Class<T> clazz) {
        // Only null or "" return null here; whitespace-only text reaches JSONArray, fails to
        // parse, and returns null through the catch.
        if (jsonString == null || "".equals(jsonString))
            return null;
        List<T> list = new ArrayList<T>();
        try {
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                // Every element must be a JSON object; a number or string element makes
                // getJSONObject throw, and the whole result becomes null.
                JSONObject object = array.getJSONObject(i);
                // Each object is re-serialized and parsed by Gson on its own, so an element Gson
                // cannot map becomes a null entry while the other entries remain.
                list.add(JsonUtils.fromJson(object.toString(), clazz));
            }
        } catch (JSONException e) {

            e.printStackTrace();
            return null;
        }
        return list;
    }

    private static boolean isBlank(final String s) {
        // Unlike the check in EncryptUtils, this uses trim(), which removes only characters up to
        // U+0020.
        return s == null ||
                "".equals(s.trim());
    }
}
