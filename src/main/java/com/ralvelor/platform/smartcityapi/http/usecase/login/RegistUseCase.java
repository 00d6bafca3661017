/*
 * Submits a registration through LoginRegisterRepository.regist. Each attempt is bounded by
 * RESPONSE_TIMEOUT_SECONDS, a first timeout is retried once, each response goes through
 * filterWebService, and the executor scheduler transform is composed over the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.login;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RegistRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.login.LoginRegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

// 注册
public class RegistUseCase extends UseCase<BaseResponse<LoginResponseEntiy>, RegistRequestEntity> {

    private LoginRegisterRepository repository;

    public RegistUseCase(LoginRegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<LoginResponseEntiy>> interactor(RegistRequestEntity requestEntity) {
        // timeout precedes retry, so every resubscription to the repository Observable starts a
        // new window. Two consecutive timeouts mean about twice RESPONSE_TIMEOUT_SECONDS before
        // the error arrives.
        return repository.regist(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // Starting from 1, the first timeout gives 1 < 2 and is retried; the second gives
                // 2 < 2, which is false, so it is delivered. Errors other than TimeoutException
                // skip retrying entirely.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<LoginResponseEntiy>, Observable<? extends BaseResponse<LoginResponseEntiy>>>() {

            @Override
            public Observable<? extends BaseResponse<LoginResponseEntiy>> call(BaseResponse<LoginResponseEntiy> entityDataResponseEntity) {
                // Sitting after retry, filterWebService can fail the stream without causing a
                // second registration attempt.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
