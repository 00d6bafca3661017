/*
 * MVP view contract that a presenter uses to report results back to the screen. It covers the
 * loaded app list, the user's info, an app-list failure, a failure message and a separate
 * network-error callback.
 */
package com.syvanix.unicloudplatform.features.main.fragment.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMainMeView extends MvpView {

    /**
     * 获取应用成功
     */
    void onGetAppsSuccess(List<MineAppsResponseEntity> list);

    /**
     * 获取应用失败
     */
    void onGetAppsFailed();

    void onNetError();

    void onFialed(String msg);

    void getUserInfoSuccess(UserInfoResponseEntiy userInfoResponseEntiy);

    void getUserInfoFailed(String msg);
}
