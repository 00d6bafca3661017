/*
 * Callbacks that RegisterCardIdentify1Presenter uses to report bank-card checks and card-image
 * recognition. onAnalyzeCardSuccess receives the parsed card entity taken from the recognition
 * response.
 */
package com.syvanix.unicloudplatform.features.register.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IRegisterCardIdentify1View extends MvpView {
    void onBankCheckSuccess();

    void onErrorLoading();

    void onAnalyzeCardSuccess(UnionCardResponseEntity unionCardResponseEntity);

    void onAnalyzeCardFail(String msg);

    void onAnalyzeCardNetError();
}
