/*
 * Presenter for the tips screen whose only work is a one-off user-info request. getUserInfo builds
 * a fresh use case on each call and subscribes with an observer that posts a LoginEvent on the
 * default EventBus when a response arrives. The observer never touches the view, so the request
 * can outlive the finished activity.
 */
package com.syvanix.unicloudplatform.view.Tips;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.AppApplication;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.events.LoginEvent;
import com.syvanix.unicloudplatform.view.CustomToast;

import org.greenrobot.eventbus.EventBus;

public class TipsPresenter extends MvpBasePresenter<ITipsView> {

    @Override
    public void initialize() {

    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(UserInfoRequestEntity entity) {
        GetUserInfoUseCase getUserInfoUseCase = new GetUserInfoUseCase(new UserRepositoyImp());
        // The response body is not read; reaching onNext alone is enough to post the event.
        getUserInfoUseCase.subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userInfoResponseEntiyBaseResponse) {
                EventBus.getDefault().post(new LoginEvent());
            }

            // Overridden with an empty body, so a login-token error shows nothing and posts no
            // event.
            @Override
            public void onTokenError(ApiUnLoginException e) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Uses the application as context, since the activity has normally finished by the
                // time the request fails.
                CustomToast.showToast(AppApplication.getAppApplication(), "获取用户信息失败");
            }
        }, entity);
    }
}
