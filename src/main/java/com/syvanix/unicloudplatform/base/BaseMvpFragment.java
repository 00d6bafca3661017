/*
 * Fragment base that registers itself with the default EventBus from onCreate to onDestroy when a
 * subclass overrides useEventBus to return true.
 */
package com.syvanix.unicloudplatform.base;

import android.os.Bundle;

import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import org.greenrobot.eventbus.EventBus;

/**
 * base fragment
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpBasePresenter<V>>
        extends MvpFragment<V, P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // useEventBus must return the same value for the whole lifetime.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean useEventBus() {
        return false;
    }
}
