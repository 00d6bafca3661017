/*
 * Presenter for the settings screen with two network calls. The first is a version check that,
 * when the server reports a newer build, builds an AppUpdateBean and hands it to the view. The
 * second fetches user info for a request the caller supplies. Both run a use case over a fresh
 * repository and report only through onNext, while failures are logged or silenced rather than
 * shown.
 */
package com.syvanix.unicloudplatform.features.setting.presenter;

import android.util.Log;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppUpdateResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.GetAppVersionUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.setting.view.ISettingView;
import com.syvanix.unicloudplatform.utils.download.AppUpdateBean;

public class SettingPresenter extends MvpBasePresenter<ISettingView> {

    @Override
    public void initialize() {

    }

    /**
     * 检查版本是否更新
     */
    public void checkUpdate() {
        AppUpdateRequestEntity appUpdateRequestEntity = new AppUpdateRequestEntity();
        new GetAppVersionUseCase(new SetRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppUpdateResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<AppUpdateResponseEntiy> appUpdateResponseEntiyBaseResponse) {
                try {
                    AppUpdateResponseEntiy result = appUpdateResponseEntiyBaseResponse.getResult();
                    // 20200103 为当前安装版本的序号
                    if (Integer.parseInt(result.getVerSequenceNum()) > 20200103) {
                        AppUpdateBean appUpdateBean = new AppUpdateBean();
                        appUpdateBean.setUpdateTitle("是否更新到" + result.getNewVersion() + "版本？");
                        // Integer division truncates: targetSize "20480" gives 20, shown as "20M",
                        // and "1500" gives "1M"; the update log follows after a blank line.
                        appUpdateBean.setUpdateInfo(Integer.parseInt(result.getTargetSize()) / 1024 + "M" + "\n\n" + result.getUpdateLog());
                        // Only the exact string "0" makes the update optional; null or any other
                        // value makes it mandatory.
                        appUpdateBean.setConstraint(!"0".equals(result.getConstraintupdate()));
                        appUpdateBean.setUpdateUrl(result.getApkFileUrl());
                        // The boolean recomputes the branch condition, so the view always receives
                        // true from this call.
                        getView().onUpdateDotVisible(Integer.parseInt(appUpdateResponseEntiyBaseResponse.getResult().getVerSequenceNum()) > 20200103, appUpdateBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf keeps a null message from reaching Log.d and logs the word null
                // instead.
                Log.d("setting=====", String.valueOf(e.getMessage()));
            }
        }, appUpdateRequestEntity);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(UserInfoRequestEntity userInfoRequestEntity) {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userInfoResponseEntiyBaseResponse) {
                try {
                    getView().getUserInfoSuccess(userInfoResponseEntiyBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both overrides are empty and do not call super, so network and login errors on this
            // request produce no log or view call.
            @Override
            public void onNetError(Exception e) {
            }

            @Override
            public void onTokenError(ApiUnLoginException e) {
            }
        }, userInfoRequestEntity);
    }

}
