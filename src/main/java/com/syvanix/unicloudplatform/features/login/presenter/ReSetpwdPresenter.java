/*
 * Runs the last step after a code has been checked: either registers a new account or sets a new
 * password, each built from the phone, password and SMS code. Registering stores the returned
 * token under the preference key "TOKEN" before telling the view. Only success is overridden in
 * both observers, so failures go through BaseObserver's default handling and the view is told
 * nothing.
 */
package com.syvanix.unicloudplatform.features.login.presenter;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RegistRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RestpwdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.RegistUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.ResetpwdUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.login.view.IReSetpwdView;

public class ReSetpwdPresenter extends MvpBasePresenter<IReSetpwdView> {

    @Override
    public void initialize() {

    }

    public void doRegister(String telphone, String pwd, String smsCode) {
        RegistRequestEntity registRequestEntity = new RegistRequestEntity();
        registRequestEntity.setUsername(telphone);
        registRequestEntity.setPassword(pwd);
        registRequestEntity.setVerificationCode(smsCode);
        // The registration type is always "1", whatever the caller passes.
        registRequestEntity.setType("1");
        new RegistUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<LoginResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<LoginResponseEntiy> baseResponseEntityBaseResponse) {
                try {
                    //保存token
                    PreferenceUtils.putString("TOKEN", baseResponseEntityBaseResponse.getResult().getToken());
                    getView().onRegistSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, registRequestEntity);
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param pwd
     * @param smsCode
     */
    public void doReset(String phone, String pwd, String smsCode) {
        RestpwdRequestEntity resetpwdRequestEntity = new RestpwdRequestEntity();
        resetpwdRequestEntity.setUsername(phone);
        resetpwdRequestEntity.setNewpassword(pwd);
        // The SMS code goes in the MssCode field, the same field name the code-check request uses.
        resetpwdRequestEntity.setMssCode(smsCode);
        new ResetpwdUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    getView().onRestpwdSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, resetpwdRequestEntity);
    }
}
