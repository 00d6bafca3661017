/*
 * Serves the profile screen with two independent requests, one for user info and one for the
 * user's app list. Each request builds its use case around a repository implementation and
 * subscribes with a BaseObserver whose overrides forward results to IMainMeView. Every view call
 * is wrapped in a try/catch that prints and swallows the exception, so a failure while updating
 * the view does not escape the observer. No ordering is set between the two requests, and their
 * callbacks may arrive in either order.
 */
package com.syvanix.unicloudplatform.features.main.fragment.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.MineAppsUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;
import com.syvanix.unicloudplatform.features.main.fragment.view.IMainMeView;

import java.util.List;

public class MainMePresenter extends MvpBasePresenter<IMainMeView> {


    @Override
    public void initialize() {

    }
    /**
     * 获取用户信息
     */
    public void getUserInfo(UserInfoRequestEntity entity) {
        GetUserInfoUseCase useCase = new GetUserInfoUseCase(new UserRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> response) {
                try {
                    // The result object is passed on unchanged, and the fragment reads the
                    // nickname, mobile and avatar URL from it.
                    getView().getUserInfoSuccess(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    // Network failures are reported without a message, through the view's shared
                    // onNetError callback.
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            // Overridden with an empty body, so a token error on this request triggers no view
            // callback.
            @Override
            public void onTokenError(ApiUnLoginException exception) {

            }
        }, entity);
    }


    /**
     * 获取个人应用接口
     */
    public void getUserApps() {
        // The app list request sends a plain BaseRequestEntity with no fields set.
        BaseRequestEntity entity = new BaseRequestEntity();
        MineAppsUseCase useCase = new MineAppsUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<List<MineAppsResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<MineAppsResponseEntity>> response) {
                try {
                    // The fragment flattens this list of groups into title and app rows.
                    getView().onGetAppsSuccess(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                try {
                    getView().onGetAppsFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try{
                    // Goes to the same onNetError callback the user info request uses, so the view
                    // cannot tell which request failed.
                    getView().onNetError();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
        }, entity);
    }

}
