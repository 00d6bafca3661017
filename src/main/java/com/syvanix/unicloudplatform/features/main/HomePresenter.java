/*
 * Home-screen presenter that sends two requests through use cases and, for the version check,
 * turns the reply into an update prompt for IHomeView. doReadMessageType sends a status update for
 * one message. getVersion fetches version data, compares its sequence number with a fixed
 * threshold and passes a filled AppUpdateBean to the view's onDoUpdate. Each call builds a fresh
 * use case and repository, so calls share no state.
 */
package com.syvanix.unicloudplatform.features.main;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppUpdateResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.GetAppVersionUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MessgaeUpdateUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.utils.download.AppUpdateBean;

public class HomePresenter extends MvpBasePresenter<IHomeView> {
    @Override
    public void initialize() {

    }

    /**
     * Sends status "1" for the message given by id and messageTypeId through the user repository.
     */
    public void doReadMessageType(String messageTypeId, String id) {
        MessageUpdateRequestEntity entity = new MessageUpdateRequestEntity();
        entity.setId(id);
        entity.setMessageTypeId(messageTypeId);
        entity.setStatus("1");
        MessgaeUpdateUseCase messgaeUpdateUseCase = new MessgaeUpdateUseCase(new UserRepositoyImp());
        messgaeUpdateUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {

            }

            @Override
            public void onTokenError(ApiUnLoginException e) {

            }

        },entity);
    }

    public void getVersion() {
        GetAppVersionUseCase getAppVersionUseCase = new GetAppVersionUseCase(new SetRepositoyImp());
        getAppVersionUseCase.subscribe(new BaseObserver<BaseResponse<AppUpdateResponseEntiy>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResponse<AppUpdateResponseEntiy> appUpdateResponseEntiyBaseResponse) {
                AppUpdateResponseEntiy responseEntiy = appUpdateResponseEntiyBaseResponse.getResult();
                try {
                    // Only a sequence number strictly above 20200103 produces a prompt: "20200104"
                    // does, "20200103" does not. A null result or a null or non-numeric field
                    // throws here and is caught below.
                    if (Integer.parseInt(responseEntiy.getVerSequenceNum()) > 20200103) {
                        AppUpdateBean bean = new AppUpdateBean();
                        // The title asks whether to update to the returned version name.
                        bean.setUpdateTitle("是否更新到" + responseEntiy.getNewVersion() + "版本？");
                        // The body is the target size divided by 1024 with integer division, then
                        // "M", a blank line and the update log; e.g. targetSize "20480" gives
                        // "20M" and "2047" gives "1M".
                        bean.setUpdateInfo(Integer.parseInt(responseEntiy.getTargetSize()) / 1024 + "M" + "\n\n" + responseEntiy.getUpdateLog());
                        // Any constraint flag other than exactly "0", null included, marks the
                        // update as forced.
                        bean.setConstraint(!"0".equals(responseEntiy.getConstraintupdate()));
                        bean.setUpdateUrl(responseEntiy.getApkFileUrl());
                        getView().onDoUpdate(bean);
                    }
                } catch (Exception e) {
                    // Parse failures are printed and swallowed, so a bad reply just means no
                    // prompt reaches the view.
                    e.printStackTrace();
                }
            }
        }, new AppUpdateRequestEntity());
    }
}
