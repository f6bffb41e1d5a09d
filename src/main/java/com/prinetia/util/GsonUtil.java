/*
 * Holds one shared Gson, set up once in a static block, and wraps it in static helpers that turn
 * JSON text into a JsonObject, beans, lists and maps, and objects back into JSON. The shared
 * instance writes dates as "yyyy-MM-dd HH:mm:ss", keeps null fields, leaves characters such as <
 * and = unescaped, and asks MyTypeAdapterFactory first for String, float and int values. Every
 * helper except GsonJsonObject and jsonToList goes through that instance and returns null when it
 * is unset.
 */
package com.prinetia.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtil {

    /**
     * Written once by the static block below, which runs before any static method of the class can
     * be called, so the gson != null checks in the helpers pass once it has finished.
     */
    private static Gson gson = null;
    static {
        if (gson == null) {
            // With complex map key serialization, a map whose keys are objects is written as an
            // array of [key, value] pairs rather than by each key's toString. Factories registered
            // here are tried before Gson's built-in ones.
            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                    /*当JSON串中的Object类型中的key不是字符串时序列化时报错问题
                     * */
                    .enableComplexMapKeySerialization()
                    .serializeNulls()/*序列化时保留值为null的字段
                     * */
                    .disableHtmlEscaping() /*避免生成带转义符号的Json */
                    .registerTypeAdapterFactory(new MyTypeAdapterFactory())
                    .registerTypeAdapter(List.class,new RemoveNullListSerializer()) // 过滤output 中的null字段
                    .create();
        }
    }


    private GsonUtil() {

    }

    /**
     * Gson解析
     * @param JsonData
     *            数据
     * @return JsonObject
     */
    public static JsonObject GsonJsonObject(String JsonData) {
        // A malformed string makes parse throw, and valid JSON whose top level is not an object,
        // such as "[1,2]", makes getAsJsonObject throw.
        return new JsonParser().parse(JsonData).getAsJsonObject();
    }

    /**
     * 将对象转成json格式
     * @param ts
     * @return
     */
    public static String GsonString(Object ts) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(ts);
        }
        return gsonString;
    }

    /**
     * 将json转成特定的cls的对象
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t =  gson.fromJson(gsonString, cls);
        }
        return t;
    }

    /**
     * 将json转成list
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        List<T> list = null;
        if (gson != null) {
            // getParameterized builds List<cls> at runtime, so each element becomes a cls instance
            // instead of the generic map Gson builds for a bare List.
            list = gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
        }
        return list;
    }


    public static <T> List<T> jsonToList(String str, Class<T> cls) {
        // A fresh default Gson is used here, so the shared date format, null handling and
        // MyTypeAdapterFactory do not apply. The input must be a JSON array, or getAsJsonArray
        // throws.
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(str).getAsJsonArray();
        for (JsonElement jsonElement : jsonArray) {
            list.add(gson.fromJson(jsonElement, cls));
        }

        return list;
    }

    /**
     * 转成list中有map的
     * @param gsonString
     * @return
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            // T is only a type variable here, so the token names no concrete value type, and
            // values are built the way Gson builds plain Object values. For example, a number such
            // as 3 comes back as a Double.
            list = gson.fromJson(gsonString,
                    new TypeToken<List<Map<String, T>>>() {}.getType());
        }
        return list;
    }

    /**
     * 转成map的
     *
     * @param gsonString
     * @return
     */
    public static <T> Map<String, T> GsonToMaps(String gsonString) {
        Map<String, T> map = null;
        if (gson != null) {
            map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {}.getType());
        }
        return map;
    }

}
