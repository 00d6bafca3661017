/*
 * Backs the login screen with three separate operations. Password login is handed to LoginUtils,
 * and its success or error is passed on to ILoginView. The SMS-code request follows the same
 * pattern as the other login presenters. getUserInfo reports only a token failure, as onNeedLogin.
 * Every view call is wrapped in a try/catch that prints and drops exceptions.
 */
package com.syvanix.unicloudplatform.features.login.presenter;

import android.content.Context;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.login.view.ILoginView;
import com.syvanix.unicloudplatform.utils.LoginUtils;

public class LoginPresenter extends MvpBasePresenter<ILoginView> {
    @Override
    public void initialize() {

    }

    /**
     * 密码登录
     */
    public void doPWDLogin(Context context, String userName, String pwd) {
        // A new LoginUtils is built per login with the given Context. The anonymous listener is
        // the only link from its result back to the view.
        new LoginUtils(context, new LoginUtils.ILoginResultListener() {
            @Override
            public void onLoginSuccess() {
                try{
                getView().onLoginSuccess();}catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoginError(String msg) {
                try{
                getView().onLoginError(msg);}catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).doLogin(userName, pwd);
    }

    public void getSmsCode(String telphone) {
        GetSmsRequestEntity getSmsRequestEntity = new GetSmsRequestEntity();
        getSmsRequestEntity.setTelphoneNum(telphone);
        // Success leads to onGetSmsSuccess and network failure to onNetError. Other errors fall to
        // BaseObserver's default handling.
        new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    getView().onGetSmsSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                super.onNetError(e);
                try {
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, getSmsRequestEntity);
    }

    public void getUserInfo(UserInfoRequestEntity userInfoRequestEntity) {
        // The successful response is not passed to the view. The visible effect of this call is
        // the onNeedLogin notice when the server rejects the token.
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onTokenError(ApiUnLoginException apiUnLoginException) {
                try {
                    getView().onNeedLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> baseResponseEntiyBaseResponse) {

            }
        }, userInfoRequestEntity);
    }

}
