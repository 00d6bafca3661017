/*
 * Callbacks for the password-recovery screen: SMS sent, check passed, network error, or a failure
 * with its message.
 */
package com.syvanix.unicloudplatform.features.login.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * 找回密码页面
 */
public interface IFindpwdView extends MvpView {
    void onGetSmsSuccess();
    void onCheckSuccess();
    void onNetError();
    void onFailed(String errMsg);
}
