/*
 * Resets a password through LoginRegisterRepository.resetpwd. The chain limits each attempt to
 * RESPONSE_TIMEOUT_SECONDS, retries once after a first timeout, passes every response through
 * filterWebService, and ends with the executor scheduler transform over all of it.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.login;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RestpwdRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.login.LoginRegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

// 重置密码
public class ResetpwdUseCase extends UseCase<BaseResponse<BaseResponseEntity>, RestpwdRequestEntity> {

    private LoginRegisterRepository repository;

    public ResetpwdUseCase(LoginRegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(RestpwdRequestEntity requestEntity) {
        // With timeout before retry, each attempt is timed on its own and each retry resubscribes
        // to the repository Observable. A call that times out twice fails after roughly two
        // timeout windows.
        return repository.resetpwd(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // The first error arrives with count 1, so a first timeout (1 < 2) is retried,
                // while a second (2 < 2, which is false) is passed on. Non-timeout errors go
                // straight to the observer.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {

            @Override
            public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> entityDataResponseEntity) {
                // filterWebService comes after retry, so an error it signals ends the stream
                // without a second attempt.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
