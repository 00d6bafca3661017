/*
 * Shows a short toast built from the toast_custom layout, centered on screen, and keeps at most
 * one toast at a time in a static field. Both showToast overloads cancel and drop any previous
 * toast before init inflates the layout, sizes it, sets the text and shows a new one.
 */
package com.syvanix.unicloudplatform.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.syvanix.unicloudplatform.R;

public class CustomToast {
    /**
     * Shared across calls, so a new message replaces the one still on screen instead of waiting
     * behind it.
     */
    private static Toast toast;

    public static void showToast(Context context, String content) {
        if (toast != null) {
            toast.cancel();//销毁Toast
            toast = null;
        }
        init(context, content);
    }

    public static void showToast(Context context, @StringRes int stringToast) {
        if (toast != null) {
            toast.cancel();//销毁Toast
            toast = null;
        }
        init(context, context.getString(stringToast));
    }

    private static void init(Context context, String content) {
        //加载Toast布局

        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        LinearLayout linearLayout = (LinearLayout) toastRoot.findViewById(R.id.toast_linear);
        // Fixes the container at 210 by 54 dp, converted to pixels for the device density, so the
        // box does not grow with longer text.
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(DeviceUtils.dp2px(context, 210),
                DeviceUtils.dp2px(context, 54)));
        TextView message = (TextView) toastRoot.findViewById(R.id.tv_toast_clear);
        message.setText(content);

        //Toast的初始化
        toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastRoot);
        toast.show();
    }
}
