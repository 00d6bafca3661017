/*
 * Backs the final registration step. sendCode requests an SMS code for a phone number,
 * checkSmsCode validates a code the user typed, and doRegister submits name, ID number, card,
 * password, code and invite code to create the account. Each method fills a request entity,
 * subscribes a BaseObserver to a use case built on a repository implementation, and reports back
 * through IRegisterCardIdentify2View. The presenter keeps no state of its own, and nothing here
 * enforces calling the three in that order. Exceptions thrown by view calls are caught inside each
 * callback.
 */
package com.syvanix.unicloudplatform.features.register.presenter;

import com.ralvelor.platform.base_component.utils.MD5Utils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterCertifyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.register.RegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.register.RegisterCertifyResultUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.register.view.IRegisterCardIdentify2View;

public class RegisterCardIdentify2Presenter extends MvpBasePresenter<IRegisterCardIdentify2View> {

    @Override
    public void initialize() {

    }

    public void getUserInfo(){
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userInfoResponseEntiyBaseResponse) {

            }
        },new UserInfoRequestEntity());



    }

    /**
     * pwd is hashed with MD5Utils.getStringMD5 before it goes into the request entity, so the
     * plain text is never placed in the request. idNo must be non-null because toUpperCase is
     * called on it; this turns a trailing lowercase x into X.
     */
    public void doRegister(String customerName, String idNo, String phone, String cardNo, String pwd, String smsCode, String inviteCode) {
        RegisterCertifyRequestEntity registerCertifyRequestEntity = new RegisterCertifyRequestEntity();

        registerCertifyRequestEntity.setCertifyType("1");
        registerCertifyRequestEntity.setCustomerName(customerName);
        registerCertifyRequestEntity.setIdNo(idNo.toUpperCase());
        registerCertifyRequestEntity.setCardNo(cardNo);
        registerCertifyRequestEntity.setPhone(phone);
        registerCertifyRequestEntity.setPassword(MD5Utils.getStringMD5(pwd));
        registerCertifyRequestEntity.setMssCode(smsCode);
        registerCertifyRequestEntity.setInviteCode(inviteCode);


        // Three outcomes are handled separately: success closes the screen, a general error only
        // clears loading, and an API rejection shows its message.
        new RegisterCertifyResultUseCase(new RegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {

            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                try {
                    // An exception from finishActivity is swallowed without being printed.
                    getView().finishActivity();
                } catch (Exception e) {
                }
            }

            @Override
            public void onErrorLoading() {
                // A general error only ends the loading state; no message is shown from here.
                try {
                    getView().finishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiError(ApiResponseException apiResponseException) {
                try {
                    getView().onInviteError(apiResponseException.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, registerCertifyRequestEntity);
    }

    /**
     * Sends the phone number as username, together with the code and kind "2". Only success and
     * network failure reach the view; any other error is left to BaseObserver's defaults.
     */
    public void checkSmsCode(String phoneNum, String smsCode) {
        CheckCodeRequestEntity checkCodeRequestEntity = new CheckCodeRequestEntity();

        checkCodeRequestEntity.setUsername(phoneNum);
        checkCodeRequestEntity.setMssCode(smsCode);
        checkCodeRequestEntity.setKind("2");
        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                try {
                    getView().onCheckSuccess();

                } catch (Exception e) {
                }
            }

            @Override
            public void onNetError(Exception e) {
                // super.onNetError runs before the view callback, so BaseObserver's own handling
                // is kept.
                super.onNetError(e);
                try {
                    getView().onNetError();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


        }, checkCodeRequestEntity);

    }

    /**
     * The whole setup sits in an outer try, so an exception while building or subscribing the
     * request is printed instead of reaching the caller.
     */
    public void sendCode(String phone) {
        try {
            GetSmsRequestEntity getSmsRequestEntity = new GetSmsRequestEntity();
            getSmsRequestEntity.setTelphoneNum(phone);

            new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                    try {
                        // onGetSmsSuccess comes before startCount, so the view reports the sent
                        // code and then starts its countdown. A failed request leaves both
                        // uncalled.
                        getView().onGetSmsSuccess();
                        getView().startCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, getSmsRequestEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
