/*
 * Serves RegisterActivity with two requests: sending an SMS code to a phone, and checking a phone
 * plus code for a caller-given kind. Each call builds a request entity and a fresh use case over a
 * new LoginRegisterRepositoyImp. A BaseObserver subclass turns the outcome into IRegisterView
 * callbacks. Server-side errors on the check are split by their message text into "already
 * registered" and a general failure, so the activity can show its dialog or a toast.
 */
package com.syvanix.unicloudplatform.features.login.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.login.view.IRegisterView;

public class RegisterPresenter extends MvpBasePresenter<IRegisterView> {

    @Override
    public void initialize() {

    }

    /**
     * 获取短信验证码
     *
     * @param telphone
     */
    public void getSmsCode(String telphone) {
        GetSmsRequestEntity getSmsRequestEntity = new GetSmsRequestEntity();
        getSmsRequestEntity.setTelphoneNum(telphone);
        // Only success and network failure reach the view here. Other API errors on the send are
        // left to BaseObserver's defaults.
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

    /**
     * 校验验证码
     *
     * @param telphone
     * @param code
     * @param kind
     */
    public void checkSmsCode(String telphone, String code, String kind) {
        CheckCodeRequestEntity checkCodeRequestEntity = new CheckCodeRequestEntity();
        checkCodeRequestEntity.setUsername(telphone);
        checkCodeRequestEntity.setMssCode(code);
        // The activity passes its type as a string, so the kind is "0" or "1".
        checkCodeRequestEntity.setKind(kind);
        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    // Exceptions from the view call are dropped without printing.
                    getView().onCheckSuccess();
                } catch (Exception e) {
                }
            }

            /**
             * Api错误
             *
             * @param exception
             */
            @Override
            public void onApiError(ApiResponseException exception) {
                try {
                    // A plain substring match on the server message. For example, "该手机号已注册" leads
                    // to onHasRegister. A null message skips the match and calls onFailed(null).
                    if (exception.getMessage() != null && exception.getMessage().contains("已注册")) {
                        getView().onHasRegister();
                    } else {
                        getView().onFailed(exception.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNetError(Exception e) {
                // BaseObserver's handling runs first, then the activity shows its generic error
                // toast.
                super.onNetError(e);
                try {
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, checkCodeRequestEntity);
    }
}
