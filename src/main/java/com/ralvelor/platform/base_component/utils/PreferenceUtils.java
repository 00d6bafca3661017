/*
 * Keeps one static default SharedPreferences handle that every accessor reads and writes; init
 * must run first, otherwise each accessor throws NullPointerException on the null field.
 */
package com.ralvelor.platform.base_component.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 全局 SharedPreferences 读写，使用前需在 Application 中调用 init
 */
public class PreferenceUtils {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        // Passing the application context keeps the static field from holding on to the caller's
        // own context.
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // getString that follows already sees the value.
        sPreferences.edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回空字符串
     */
    public static String getString(String key) {
        // With "" as the default, a missing key and a stored empty string read the same.
        return sPreferences.getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static void remove(String key) {
        sPreferences.edit().remove(key).apply();
    }
}
