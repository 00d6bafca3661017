/*
 * MVP view callbacks that tell the screen either that login is needed or that user info has
 * loaded.
 */
package com.syvanix.unicloudplatform.features.main.fragment.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IMainHomeView extends MvpView {

    /**
     * 用户没有登录
     */
    void onNeedLogin();

    /**
     * 获取用户信息成功
     */
    void onGetUserSuccess();

}
