/*
 * Its only addition over MvpActivity is tinting the status bar with color_toolbar in the
 * beforeOnCreate hook, after the parent's own step runs.
 */
package com.syvanix.unicloudplatform.base;

import com.ralvelor.platform.uiframework.base.mvp.MvpActivity;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.syvanix.unicloudplatform.R;

/**
 * 承载多个 Fragment 的 activity 基类（首页）
 */
public abstract class BaseMvpFragmentActivity<V extends MvpView, P extends MvpBasePresenter<V>>
        extends MvpActivity<V, P> {

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.color_toolbar);
    }
}
