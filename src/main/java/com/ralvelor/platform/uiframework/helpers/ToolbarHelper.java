/*
 * Wraps the toolbar view that the activity's layout holds under R.id.toolbar. The toolbar is
 * looked up once in the constructor, so the helper must be built after the layout is set. The
 * toolbar is null when the layout has none, and only setTitle tolerates that. Every other setter
 * needs the toolbar and the named child view to exist with the cast type.
 */
package com.ralvelor.platform.uiframework.helpers;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvelor.platform.uiframework.R;

/**
 * 操作布局中 include 的 layout_toolbar（id 为 toolbar）；布局中没有标题栏时只有 setTitle 可调用
 */
public class ToolbarHelper {

    private final Toolbar toolbar;

    public ToolbarHelper(Activity activity) {
        // Looked up once and cached, so a toolbar added to the layout later is not seen.
        toolbar = activity.findViewById(R.id.toolbar);
    }

    /**
     * 布局中没有标题栏时返回 null
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitle(CharSequence title) {
        // Without a toolbar the title is silently dropped rather than failing.
        if (toolbar != null) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        }
    }

    /**
     * colorRes is a color resource id, resolved through the given context.
     */
    public void setTitleColor(Context context, int colorRes) {
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public void setBackImageResourece(int resId) {
        ((ImageView) toolbar.findViewById(R.id.iv_back)).setImageResource(resId);
    }

    public void setBackTextColor(Context context, int colorRes) {
        ((TextView) toolbar.findViewById(R.id.tv_back)).setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * 点击返回按钮关闭当前页面
     */
    public void enableBack(final Activity activity) {
        // Only the view with id toolbar_back gets the listener, and it finishes the activity
        // passed in, which need not be the one the helper was built from.
        toolbar.findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * 显示右侧文字按钮
     */
    public void initToolbarRightTextBtn(int textRes, View.OnClickListener listener) {
        // textRes is a string resource id. The button is made visible here, so it can stay hidden
        // in the layout until this is called.
        TextView rightBtn = toolbar.findViewById(R.id.toolbar_right_text_btn);
        rightBtn.setText(textRes);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(listener);
    }
}
