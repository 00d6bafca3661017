// Stand-in for FlycoSystemBar's SystemBarHelper (not served): only the member this app calls.
package com.flyco.systembar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class SystemBarHelper {

    private SystemBarHelper() {
    }

    /** Makes room under a translucent status bar: its height is added to the view's height and top padding. */
    public static void setHeightAndPadding(Context context, View view) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
