/*
 * Base activity that registers itself with ActivityManager from onCreate until onDestroy. It
 * builds a ToolbarHelper once a layout id is set and routes clicks from chosen views to one
 * abstract handler. The status bar settings are stored in fields, and applyStatusBar applies them
 * only after setContentView(int) has created the helper and only on Lollipop or later. So the
 * setters can be called before or after the layout is set, and the last values are applied either
 * way.
 */
package com.ralvelor.platform.uiframework.base.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralvelor.platform.uiframework.helpers.ActivityManager;
import com.ralvelor.platform.uiframework.helpers.ToolbarHelper;

/**
 * 带标题栏与状态栏设置的 Activity 基类
 */
public abstract class BaseToolbarActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The helper is created only by the setContentView(int) overload, so it stays null until a
     * layout id has been set.
     */
    private ToolbarHelper mToolbarHelper;
    /**
     * A color resource id, resolved with ContextCompat when it is applied. The value 0 means no
     * color has been chosen, and then applyStatusBar leaves the status bar unchanged.
     */
    private int mStatusBarColor;
    private boolean mNeedChangeStatusBarColor = true;
    private boolean mTintStatusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the remove in onDestroy, so ActivityManager.clear can finish this activity
        // while it is alive.
        ActivityManager.getInstance().add(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The helper looks up the toolbar view, so it must be created after super.setContentView
        // has inflated the layout.
        mToolbarHelper = new ToolbarHelper(this);
        // Applies any status bar settings made before the layout existed.
        applyStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().remove(this);
    }

    /**
     * setContentView 之后可用
     */
    public ToolbarHelper getToolbarHelper() {
        return mToolbarHelper;
    }

    /**
     * 布局中有标题栏时，在 initializeViewsAndData 之前调用；以当前页面标题初始化标题栏
     */
    public void provideToolbar() {
        mToolbarHelper.setTitle(getTitle());
    }

    /**
     * 标题同时显示在标题栏的 toolbar_title 中
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // setTitle can run before setContentView has created the helper. In that case only the
        // window title is set, and provideToolbar can copy it to the toolbar later.
        if (mToolbarHelper != null) {
            mToolbarHelper.setTitle(title);
        }
    }

    /**
     * 状态栏颜色，setContentView 之前调用时保存到 setContentView 后生效
     */
    public void setStatusBarColor(int colorRes) {
        // Expects a color resource id rather than a color value, because it is later resolved with
        // ContextCompat.getColor.
        mStatusBarColor = colorRes;
        applyStatusBar();
    }

    public void setNeedChangeStatusBarColor(boolean needChangeStatusBarColor) {
        mNeedChangeStatusBarColor = needChangeStatusBarColor;
        applyStatusBar();
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public void setTintStatusBar(boolean tintStatusBar) {
        mTintStatusBar = tintStatusBar;
        applyStatusBar();
    }

    private void applyStatusBar() {
        // Before the helper exists, returning here keeps the settings stored for the call made
        // from setContentView. Window.setStatusBarColor requires Lollipop.
        if (mToolbarHelper == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        // A transparent status bar takes precedence. When it is on, the stored color and
        // mNeedChangeStatusBarColor are ignored.
        if (mTintStatusBar) {
            // The status bar color only shows when the translucent flag is cleared and the window
            // draws the system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // The layout flags let the content extend under the now transparent status bar while
            // keeping the layout stable.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (mNeedChangeStatusBarColor && mStatusBarColor != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, mStatusBarColor));
        }
    }

    /**
     * 为多个 View 设置点击事件，统一交给 dealClickAction 处理
     */
    protected void setSomeOnClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        dealClickAction(v);
    }

    /**
     * Receives every click from the views registered through setSomeOnClickListeners.
     */
    protected abstract void dealClickAction(View v);
}
