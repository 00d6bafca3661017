/*
 * Presenter for WelcomeActivity. It needs no setup in initialize. doAppConfig sends an empty
 * AppConfigRequestEntity through AppConfigUseCase backed by SetRepositoyImp. Every callback of its
 * observer is empty, so the configuration response and both kinds of error are dropped.
 */
package com.syvanix.unicloudplatform.features.welcome;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppConfigRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.AppConfigUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;

public class WelcomePresenter extends MvpBasePresenter<IWelcomeView> {

    @Override
    public void initialize() {

    }

    /**
     * Nothing reaches the view, whatever the outcome of the request.
     */
    public void doAppConfig() {
        AppConfigRequestEntity requestEntity = new AppConfigRequestEntity();
        new AppConfigUseCase(new SetRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppConfigResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<AppConfigResponseEntiy> baseResponse) {
            }

            @Override
            public void onNetError(Exception e) {

            }

            @Override
            public void onOtherError(Exception e) {

            }
        }, requestEntity);
    }

}
