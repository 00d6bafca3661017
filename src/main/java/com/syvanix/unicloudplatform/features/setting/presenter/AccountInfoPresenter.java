/*
 * Presenter for the account-info screen that issues three independent network requests: fetch user
 * info, upload one file and change the header image. Each method builds a request entity, runs a
 * use case over a new repository instance and subscribes a BaseObserver whose onNext passes the
 * result to the attached IAccountInfoView. No state is kept between calls, so any chaining of an
 * upload result into updateImg happens outside this class.
 */
package com.syvanix.unicloudplatform.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeUserHeaderRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.ChangeUserHeaderPicUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.setting.view.IAccountInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AccountInfoPresenter extends MvpBasePresenter<IAccountInfoView> {
    @Override
    public void initialize() {

    }

    /**
     * Sends a UserInfoRequestEntity with no fields set.
     */
    public void getUserInfo() {
        UserInfoRequestEntity userInfoRequestEntity = new UserInfoRequestEntity();
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userInfoResponseEntiyBaseResponse) {
                // Any exception from reaching the view or from its callback is printed and
                // dropped, so the observer never sees it.
                try {
                    getView().getUserInfoSuccess(userInfoResponseEntiyBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, userInfoRequestEntity);
    }

    /**
     * The single file is wrapped in a list because the request entity takes a list; service type
     * "1001" is sent as given.
     */
    public void uploadFile(File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        FileUploadRequestEntity requestEntity = new FileUploadRequestEntity();
        requestEntity.setServiceType("1001");
        requestEntity.setFiles(files);
        // The progress listener has an empty body, so upload progress is never reported to the
        // view.
        new FileAttatchUploadUseCase(new SetRepositoyImp(), new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {

            }
        }).subscribe(new BaseObserver<BaseResponse<List<FileUploadResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<FileUploadResponseEntiy>> listBaseResponse) {
                // The view receives the result list as returned, with no check here for null or
                // emptiness.
                try { getView().onUploadSuccess(listBaseResponse.getResult());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }


    /**
     * headUri is sent as the new header image value; on success the view is notified without any
     * data from the response.
     */
    public void updateImg(String headUri) {
        ChangeUserHeaderRequestEntity userHeaderRequestEntity = new ChangeUserHeaderRequestEntity();
        userHeaderRequestEntity.setHeaderImg(headUri);
        new ChangeUserHeaderPicUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntiy) {
                try {
                    getView().onUpdateSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, userHeaderRequestEntity);
    }
}
