/*
 * Callbacks for the login screen: login success or error, network error, failure, SMS sent, or
 * login required.
 */
package com.syvanix.unicloudplatform.features.login.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * 登陆View
 */
public interface ILoginView extends MvpView {
    void onLoginSuccess();
    void onLoginError(String errMsg);
    void onNetError();
    void onFailed(String errMsg);
    void onGetSmsSuccess();
    void onNeedLogin();
}
