/*
 * Fixes the setup order of an MVP screen inside onCreate. beforeOnCreate runs first, then the
 * layout from provideLayoutResourceID is set and bound with ButterKnife. Next the presenter from
 * createPrenter is attached to this activity, the toolbar title is filled in when the layout has a
 * toolbar, and finally initializeViewsAndData runs. onDestroy detaches the presenter and releases
 * the ButterKnife bindings.
 */
package com.ralvelor.platform.uiframework.base.mvp;

import android.os.Bundle;

import com.ralvelor.platform.uiframework.base.activity.BaseToolbarActivity;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Activity 基类。onCreate 顺序：beforeOnCreate → setContentView → ButterKnife 绑定 →
 * 创建并绑定 Presenter → provideToolbar（布局中有标题栏时）→ initializeViewsAndData
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpBasePresenter<V>> extends BaseToolbarActivity {

    private P presenter;
    private Unbinder mUnbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so work that must happen before the activity is created goes
        // here.
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        // This calls the int overload, which is the one that creates the ToolbarHelper that
        // getToolbarHelper needs a few lines later.
        setContentView(provideLayoutResourceID());
        mUnbinder = ButterKnife.bind(this);
        presenter = createPrenter();
        // The unchecked cast assumes the subclass implements V. If it does not, the mismatch only
        // shows up when the presenter uses its view.
        presenter.attachView((V) this);
        // The toolbar is null when the layout has no toolbar view, and then provideToolbar is
        // skipped.
        if (getToolbarHelper().getToolbar() != null) {
            provideToolbar();
        }
        initializeViewsAndData();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an activity destroyed before onCreate reached the presenter and
        // binding steps.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 在 super.onCreate 之前执行
     */
    protected void beforeOnCreate() {
    }

    public P getPresenter() {
        return presenter;
    }

    public abstract P createPrenter();

    protected abstract int provideLayoutResourceID();

    protected abstract void initializeViewsAndData();
}
