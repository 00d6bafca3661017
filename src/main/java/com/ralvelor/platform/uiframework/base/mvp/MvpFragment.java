/*
 * Base fragment that inflates its layout and binds it with ButterKnife, then attaches the
 * presenter from createPresenter before calling initialize. The fragment counts as visible to the
 * user only when it is resumed, not hidden and its user visible hint is true. Each of
 * setUserVisibleHint, onHiddenChanged, onResume and onPause checks the other conditions before
 * reporting a change to onVisibleToUserChanged. Becoming visible calls fetchData the first time,
 * or every time when forceFetchData returns true.
 */
package com.ralvelor.platform.uiframework.base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Fragment 基类。可见时加载数据（fetchData）：默认只加载一次，forceFetchData 返回 true 时每次可见都加载
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpBasePresenter<V>> extends Fragment
        implements View.OnClickListener {

    private P presenter;
    private Unbinder mUnbinder;
    /**
     * Set on the first fetch and never cleared in this class, so without forceFetchData a fragment
     * instance fetches at most once.
     */
    private boolean mDataFetched;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(provideLayoutResourceID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        presenter.attachView((V) this);
        initialize();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that changes before the fragment is resumed is ignored here. onResume reports it
        // instead, for example a pager page whose hint becomes true before it resumes.
        if (isResumed() && !isHidden()) {
            onVisibleToUserChanged(isVisibleToUser, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing matters only while resumed with the user visible hint set. For
        // example, showing a hidden fragment reports visible, which triggers the first fetch.
        if (isResumed() && getUserVisibleHint()) {
            onVisibleToUserChanged(!hidden, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground while already shown reports visible again. With
        // forceFetchData false and data already fetched, nothing is fetched.
        if (getUserVisibleHint() && !isHidden()) {
            onVisibleToUserChanged(true, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports invisible, which never triggers a fetch here, but subclasses overriding
        // onVisibleToUserChanged receive it.
        if (getUserVisibleHint() && !isHidden()) {
            onVisibleToUserChanged(false, true);
        }
    }

    /**
     * 对用户可见状态变化；invokeInResumeOrPause 表示由 onResume/onPause 触发
     */
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // A first fetch, or forceFetchData returning true, is needed. The flag is set before
        // fetchData, so it stays set even if fetchData throws.
        if (isVisibleToUser && (forceFetchData() || !mDataFetched)) {
            mDataFetched = true;
            fetchData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Clearing the reference makes a second unbind impossible.
            mUnbinder = null;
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

    public P getPresenter() {
        return presenter;
    }

    public abstract P createPresenter();

    protected abstract int provideLayoutResourceID();

    protected abstract void initialize();

    protected abstract void fetchData();

    protected abstract boolean forceFetchData();

    protected abstract void dealClickAction(View view);
}
