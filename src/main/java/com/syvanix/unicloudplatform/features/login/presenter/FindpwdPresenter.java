/*
 * Sends the SMS-code and code-check requests for an IFindpwdView. Each call builds a request
 * entity and runs a fresh use case over a new LoginRegisterRepositoyImp, with a BaseObserver
 * subclass that passes results on to the view. Only success and network errors are overridden
 * here. Any other failure is left to BaseObserver's own handling.
 */
package com.syvanix.unicloudplatform.features.login.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.login.view.IFindpwdView;

public class FindpwdPresenter extends MvpBasePresenter<IFindpwdView> {

    @Override
    public void initialize() {

    }

    public void getSmsCode(String telphone) {
        GetSmsRequestEntity getSmsRequestEntity = new GetSmsRequestEntity();
        getSmsRequestEntity.setTelphoneNum(telphone);
        // A new repository and use case are created on every call, so the presenter keeps no state
        // between requests.
        new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    // Any exception thrown while reaching the view is caught and printed, so a
                    // late response cannot crash the caller.
                    getView().onGetSmsSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                // BaseObserver's own network-error handling runs first, then the view is told.
                super.onNetError(e);
                try {
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, getSmsRequestEntity);
    }

    public void checkSmsCode(String telphone, String code) {
        CheckCodeRequestEntity checkCodeRequestEntity = new CheckCodeRequestEntity();
        checkCodeRequestEntity.setUsername(telphone);
        checkCodeRequestEntity.setMssCode(code);
        // The kind is always "1" here. RegisterPresenter instead takes the kind from its caller.
        checkCodeRequestEntity.setKind("1");
        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    // Unlike the other callbacks, an exception here is swallowed without printing.
                    getView().onCheckSuccess();
                } catch (Exception e) {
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
        }, checkCodeRequestEntity);
    }
}
