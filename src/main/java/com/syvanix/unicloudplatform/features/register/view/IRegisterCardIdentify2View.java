/*
 * Callbacks RegisterCardIdentify2Presenter uses for SMS sending and checking, registration
 * success, loading and invite errors. The view also offers message display by resource ID or text,
 * and getForm returns a Bundle.
 */
package com.syvanix.unicloudplatform.features.register.view;

import android.os.Bundle;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IRegisterCardIdentify2View extends MvpView {
    void finishActivity();

    void finishLoading();

    void onInviteError(String message);

    void onCheckSuccess();

    void onNetError();

    void startCount();

    void onGetSmsSuccess();

    void showMsg(int msgId);
    void showMsg(String msg);

    Bundle getForm();

}
