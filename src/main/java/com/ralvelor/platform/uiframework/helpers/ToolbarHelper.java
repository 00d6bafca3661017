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
 * 操作布局中 include 的 layout_toolbar（id 为 toolbar）；布局中没有标题栏时各方法不做任何事
 */
public class ToolbarHelper {

    private final Toolbar toolbar;

    public ToolbarHelper(Activity activity) {
        View view = activity.findViewById(R.id.toolbar);
        toolbar = view instanceof Toolbar ? (Toolbar) view : null;
    }

    /**
     * 布局中没有标题栏时返回 null
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitle(CharSequence title) {
        TextView titleView = find(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(Context context, int colorRes) {
        TextView titleView = find(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    public void setBackImageResourece(int resId) {
        ImageView backImage = find(R.id.iv_back);
        if (backImage != null) {
            backImage.setImageResource(resId);
        }
    }

    public void setBackTextColor(Context context, int colorRes) {
        TextView backText = find(R.id.tv_back);
        if (backText != null) {
            backText.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    /**
     * 显示返回按钮，点击关闭当前页面
     */
    public void enableBack(final Activity activity) {
        View back = find(R.id.toolbar_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * 显示右侧文字按钮
     */
    public void initToolbarRightTextBtn(int textRes, View.OnClickListener listener) {
        TextView rightBtn = find(R.id.toolbar_right_text_btn);
        if (rightBtn != null) {
            rightBtn.setText(textRes);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setOnClickListener(listener);
        }
    }

    private <T extends View> T find(int id) {
        return toolbar == null ? null : (T) toolbar.findViewById(id);
    }
}
