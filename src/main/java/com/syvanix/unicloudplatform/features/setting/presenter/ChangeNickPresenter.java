/*
 * Sends a nickname change request and, when the use case emits a response, tells the
 * IChangeNickView it succeeded; the response body itself is ignored.
 */
package com.syvanix.unicloudplatform.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeNickNameRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.ChangeNickNameUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.setting.view.IChangeNickView;

public class ChangeNickPresenter extends MvpBasePresenter<IChangeNickView> {
    @Override
    public void initialize() {

    }

    /**
     * name is sent unchanged, with no trimming or empty check here, so any validation must happen
     * before this is called.
     */
    public void changeNick(String name) {
        ChangeNickNameRequestEntity changeNickNameRequestEntity = new ChangeNickNameRequestEntity();
        changeNickNameRequestEntity.setNickname(name);
        new ChangeNickNameUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntiy) {
                // A failure inside the view callback is printed and swallowed rather than passed
                // on to the observer.
                try {
                    getView().changeNickSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, changeNickNameRequestEntity);
    }
}
