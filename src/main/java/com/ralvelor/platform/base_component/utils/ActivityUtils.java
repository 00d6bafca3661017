/*
 * Shows short toasts either from a literal message or, in the int overload, from a string resource
 * id that Toast.makeText resolves.
 */
package com.ralvelor.platform.base_component.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面提示工具
 */
public class ActivityUtils {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int msgId) {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }
}
