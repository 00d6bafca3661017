/*
 * Declares the callbacks an account-info screen receives from its presenter: a network error, a
 * need to log in, a failure message, loaded user info, uploaded file results and a finished
 * update.
 */
package com.syvanix.unicloudplatform.features.setting.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IAccountInfoView extends MvpView {
    void onNetError();

    void onNeedLogin();

    void onFailed(String msg);

    void getUserInfoSuccess(UserInfoResponseEntiy userInfoEntiy);

    void onUploadSuccess(List<FileUploadResponseEntiy> fileEntity);

    void onUpdateSuccess();
}
