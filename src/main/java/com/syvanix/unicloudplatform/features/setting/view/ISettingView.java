/*
 * Declares two callbacks: one delivers loaded user info, and one tells the screen whether to show
 * an update dot, passing the app update data.
 */
package com.syvanix.unicloudplatform.features.setting.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.syvanix.unicloudplatform.utils.download.AppUpdateBean;

public interface ISettingView extends MvpView {
    void getUserInfoSuccess(UserInfoResponseEntiy userInfoEntiy);
    void onUpdateDotVisible(boolean isShow, AppUpdateBean appUpdateBean);
}
