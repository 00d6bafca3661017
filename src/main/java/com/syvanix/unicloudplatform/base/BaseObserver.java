/*
 * Base Rx Observer that turns errors into user feedback. onError first calls onErrorLoading, then
 * dispatches by type to API, login-expired, network or other-exception handlers. Each handler can
 * be overridden. Subclasses supply onNext, and onCompleted does nothing.
 */
package com.syvanix.unicloudplatform.base;

import android.accounts.NetworkErrorException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.syvanix.unicloudplatform.AppApplication;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.events.LogoutEvent;

import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 *base订阅者基类
 */
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Exceptions thrown by the handlers are caught and printed, so they never reach the Rx
        // chain.
        try {
            // Runs for every error before dispatch, e.g. so a subclass can hide a loading view.
            onErrorLoading();
            if (e instanceof ApiResponseException) {
                onApiError((ApiResponseException) e);
            } else if (e instanceof ApiUnLoginException) {
                onTokenError((ApiUnLoginException) e);
            } else if (e instanceof NetworkErrorException || e instanceof ConnectException || e instanceof TimeoutException) {
                onNetError((Exception) e);
            } else if (e instanceof Exception) {
                onOtherError((Exception) e);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    public void onErrorLoading() {

    }

    public void onApiError(ApiResponseException e) {
        ActivityUtils.toast(AppApplication.getAppApplication(), e.getMessage());

    }

    /**
     * Opens the login route, then posts LogoutEvent so subscribers can clear login state.
     */
    public void onTokenError(ApiUnLoginException e) {
        //跳转到登录页面
        ARouter.getInstance()
                .build(AppConstans.ARouterPath.AROUTER_LOGIN)
                .navigation();
        EventBus.getDefault().post(new LogoutEvent());
    }

    public void onNetError(Exception e) {
        ActivityUtils.toast(AppApplication.getAppApplication(), "网络异常，确认网络链接");
    }

    public void onOtherError(Exception e) {
        ActivityUtils.toast(AppApplication.getAppApplication(), "服务器异常请稍后再试");
    }
}
