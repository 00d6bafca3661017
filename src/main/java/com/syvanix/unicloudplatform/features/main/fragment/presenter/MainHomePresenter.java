/*
 * Loads user info for the home view through GetUserInfoUseCase and reports only the outcome. On
 * success the view gets a data-less onGetUserSuccess, and on a token error it gets onNeedLogin.
 * The response body is never handed to the view.
 */
package com.syvanix.unicloudplatform.features.main.fragment.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.main.fragment.view.IMainHomeView;

public class MainHomePresenter extends MvpBasePresenter<IMainHomeView> {

    @Override
    public void initialize() {

    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(UserInfoRequestEntity entity) {
        GetUserInfoUseCase useCase = new GetUserInfoUseCase(new UserRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> response) {
                try {
                    // The response is ignored and only the success signal is sent. Any exception
                    // from the view call, including one from getView, is printed and swallowed.
                    getView().onGetUserSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTokenError(ApiUnLoginException exception) {
                try {
                    // ApiUnLoginException is turned into a request for the view to start login.
                    getView().onNeedLogin();
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }, entity);
    }


}
