/*
 * Drives the bank-card step of registration. analyseCard sends a photo of the card to a
 * recognition use case and hands the parsed result to the view. checkBank submits the user's
 * identity and card details for verification. Each call builds a request entity, subscribes a
 * BaseObserver to a use case backed by a repository implementation, and reports the outcome
 * through IRegisterCardIdentify1View. Each view call sits in its own try/catch, so an exception
 * there is printed rather than thrown out of the callback.
 */
package com.syvanix.unicloudplatform.features.register.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifUnionCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterBankRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.register.RegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.IdentifUnionCardUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.register.RegisterBankResultUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.register.view.IRegisterCardIdentify1View;

import java.io.File;

public class RegisterCardIdentify1Presenter extends MvpBasePresenter<IRegisterCardIdentify1View> {

    @Override
    public void initialize() {

    }

    /**
     * The five strings are copied unchanged into RegisterBankRequestEntity. attachIds is passed
     * through as given, with no parsing here.
     */
    public void checkBank(String phone, String customerName, String idNo, String cardNo, String attachIds) {
        RegisterBankRequestEntity requestEntity = new RegisterBankRequestEntity();
        requestEntity.setCardNo(cardNo);
        requestEntity.setIdNo(idNo);
        requestEntity.setCustomerName(customerName);
        requestEntity.setPhone(phone);
        requestEntity.setAttachIds(attachIds);

        new RegisterBankResultUseCase(new RegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                try {
                    // onErrorLoading is invoked before onBankCheckSuccess, so the view's loading
                    // handling runs first and the success path second.
                    getView().onErrorLoading();
                    getView().onBankCheckSuccess();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                try {
                    getView().onErrorLoading();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /**
     * The path is wrapped in a File as given and is not checked for existence here, so reading the
     * image is left to the use case.
     */
    public void analyseCard(String path) {

        IdentifUnionCardRequestEntity requestEntity = new IdentifUnionCardRequestEntity();
        requestEntity.setImage(new File(path));

        new IdentifUnionCardUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UnionCardResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<UnionCardResponseEntity> baseResponse) {
                try {
                    // getResult() is passed straight to the view, which receives whatever the
                    // response holds, null included.
                    getView().onAnalyzeCardSuccess(baseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                // super runs first so BaseObserver's own error handling still happens before the
                // view is told.
                super.onErrorLoading();

                try {
                    getView().onErrorLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);

    }
}
