/*
 * Callbacks for the registration screen: SMS sent, check passed, already registered, network
 * error, or a failure with its message.
 */
package com.syvanix.unicloudplatform.features.login.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * 用户注册界面
 */
public interface IRegisterView extends MvpView {
    void onGetSmsSuccess();
    void onCheckSuccess();
    void onHasRegister();
    void onNetError();
    void onFailed(String errMsg);
}
