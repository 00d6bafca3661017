/*
 * Holds a view through a WeakReference between attachView and detachView. getView returns null
 * once the view is detached or collected, so callers must check for null.
 */
package com.ralvelor.platform.uiframework.base.mvp.presenter;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类，以弱引用持有 View
 */
public abstract class MvpBasePresenter<V extends MvpView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        // A second attach replaces the earlier reference without clearing it.
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * 解绑后返回 null
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public abstract void initialize();
}
