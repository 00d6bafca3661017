/*
 * Base class for MVP screens. Before creation it injects ARouter extras, colours the status bar
 * and optionally registers with EventBus. On destroy it cancels the shared Rx subscription and
 * unregisters. It also styles the toolbar in two variants and records the time of the last touch
 * the activity itself receives.
 */
package com.syvanix.unicloudplatform.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.uiframework.base.mvp.MvpActivity;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.syvanix.unicloudplatform.R;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * base activity
 */
public abstract class BaseMvpActivity<VV extends MvpView, PP extends MvpBasePresenter<VV>>
        extends MvpActivity<VV, PP> {

    /**
     * Starts as an empty subscription, not null, so unSubscriberSale is safe even if a subclass
     * never assigns it.
     */
    protected Subscription mSubscriptionSale = Subscriptions.empty();

    /**
     * After unsubscribing the field becomes null, and a later call skips it through the null
     * check.
     */
    protected void unSubscriberSale() {
        if (mSubscriptionSale != null && !mSubscriptionSale.isUnsubscribed()) {
            mSubscriptionSale.unsubscribe();
            mSubscriptionSale = null;
        }
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        // Injection must run before the subclass's onCreate code reads any injected fields.
        ARouter.getInstance().inject(this);
        setStatusBarColor(R.color.color_toolbar);
        // Registration and unregistration both depend on useEventBus, so an override must return
        // the same value for the activity's whole life.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled after super.onDestroy, so a pending subscription can still deliver while the
        // base class is tearing down.
        unSubscriberSale();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Dark toolbar variant: shaped background with white back icon, text and title; the back text
     * view is hidden.
     */
    @Override
    public void provideToolbar() {
        super.provideToolbar();
        getToolbarHelper().getToolbar().setBackground(getResources().getDrawable(R.drawable.title_shape));
        getToolbarHelper().setBackImageResourece(R.drawable.ic_default_back);
        getToolbarHelper().setBackTextColor(this, R.color.color_text_white);
        getToolbarHelper().setTitleColor(this, R.color.color_text_white);

        ((TextView) getToolbarHelper().getToolbar().findViewById(R.id.tv_back)).setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    /**
     * 设置标准大小的导航栏
     */
    public void provideNormalToobar() {
        // Calls super.provideToolbar on purpose, which skips this class's dark styling before the
        // white styling is applied.
        super.provideToolbar();
        getToolbarHelper().getToolbar().setBackground(getResources().getDrawable(R.color.white));
        getToolbarHelper().setBackImageResourece(R.mipmap.ic_back_red);
        getToolbarHelper().setBackTextColor(this, R.color.color_toolbar_title);
        getToolbarHelper().setTitleColor(this, R.color.color_text_main);
        ((TextView) getToolbarHelper().getToolbar().findViewById(R.id.tv_back)).setVisibility(View.GONE);

    }

    /**
     * Activity.onTouchEvent only runs for touches no view consumed, so touches handled by child
     * views do not update this time.
     */
    private long lastTouchTimeMillis = 0;

    public long getLastTouchTimeMillis() {
        return lastTouchTimeMillis;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastTouchTimeMillis = System.currentTimeMillis();
        return super.onTouchEvent(event);
    }

    /**
     * Subclasses return true to receive EventBus events and must then declare at least one
     * subscriber method.
     */
    public boolean useEventBus() {
        return false;
    }

}
