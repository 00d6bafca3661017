/*
 * Loads the user's profile through UserRepository.getUserInfo. Each attempt is bounded by
 * DomainConstants.RESPONSE_TIMEOUT_SECONDS, and one timeout is retried. The response is filtered
 * with filterWebService, and the result of each emitted response is written to PersonInfoUtil
 * before the SchedulersCompat executor schedulers are applied. Subscribers therefore see a
 * response only after its result has been saved.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

// 获取用户信息，成功后缓存到PersonInfoUtil
public class GetUserInfoUseCase extends UseCase<BaseResponse<UserInfoResponseEntiy>, UserInfoRequestEntity> {

    private UserRepository repository;

    public GetUserInfoUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<UserInfoResponseEntiy>> interactor(UserInfoRequestEntity requestEntity) {
        // The repository is called once per interactor call. A retry resubscribes the returned
        // Observable, and the timeout inside it restarts for that attempt.
        return repository.getUserInfo(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // Counts start at 1, so the first timeout is retried and the second ends the
                // stream. A non-timeout error ends it at once and nothing is cached.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<UserInfoResponseEntiy>, Observable<? extends BaseResponse<UserInfoResponseEntiy>>>() {

            @Override
            public Observable<? extends BaseResponse<UserInfoResponseEntiy>> call(BaseResponse<UserInfoResponseEntiy> entityDataResponseEntity) {
                // Retry comes before this step, so an error from filterWebService is not retried.
                return entityDataResponseEntity.filterWebService();
            }
        }).doOnNext(new Action1<BaseResponse<UserInfoResponseEntiy>>() {
            // This hook is chained after concatMap, so only responses that filterWebService emits
            // are cached. An error from the chain skips the save entirely.
            @Override
            public void call(BaseResponse<UserInfoResponseEntiy> response) {
                // 缓存用户信息，供各页面和H5桥读取
                PersonInfoUtil.saveUserInfo(response.getResult());
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
