/*
 * Eagerly created singleton that wraps one shared Gson instance for JSON conversion in both
 * directions.
 */
package com.ralvelor.platform.base_component.serializer;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Gson 序列化单例
 */
public class GsonSerializerHelper {

    private static final GsonSerializerHelper INSTANCE = new GsonSerializerHelper();

    private final Gson gson = new Gson();

    private GsonSerializerHelper() {
    }

    public static GsonSerializerHelper getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * The clazz argument is passed to Gson as the declared type, so serialization follows that
     * type rather than the object's runtime class.
     */
    public String serialize(Object object, Class<?> clazz) {
        return gson.toJson(object, clazz);
    }

    /**
     * 空字符串返回 null
     */
    public <T> T deserialize(String json, Class<T> clazz) {
        // Null as well as "" returns null here; any other text that is not valid JSON goes on to
        // Gson, which can throw a parse exception.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }
}
