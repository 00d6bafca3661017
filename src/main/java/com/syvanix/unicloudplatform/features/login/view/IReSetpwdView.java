/*
 * Callbacks for the password-reset screen: network error, registration success, reset success, or
 * a failure with its message.
 */
package com.syvanix.unicloudplatform.features.login.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * 重置密码
 */
public interface IReSetpwdView extends MvpView {

    void onNetError();
    void onRegistSuccess();
    void onRestpwdSuccess();
    void onFailed(String errMsg);
}
