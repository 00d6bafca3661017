/*
 * Reads device facts through Android system services: a hashed device identifier, the current
 * connectivity state and a dp-to-pixel conversion.
 */
package com.ralvelor.platform.base_component.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备相关工具
 */
public class DeviceUtils {

    /**
     * 设备唯一标识：ANDROID_ID 与机型信息的 MD5
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes the text "null" in the concatenation, so a 32-character hex
        // digest is still returned.
        return MD5Utils.getStringMD5(androidId + Build.MANUFACTURER + Build.MODEL);
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network makes getActiveNetworkInfo return null, which counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
