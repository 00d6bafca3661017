/*
 * Fetches the app configuration from SetRepository.appConfig. Each attempt is given
 * DomainConstants.RESPONSE_TIMEOUT_SECONDS, and a timeout gets exactly one more try. Every
 * response is then routed through filterWebService, and SchedulersCompat's executor schedulers are
 * composed on. The repository call happens once per interactor call, and retrying resubscribes the
 * returned Observable instead of calling the repository again.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppConfigRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

// app配置
public class AppConfigUseCase extends UseCase<BaseResponse<AppConfigResponseEntiy>, AppConfigRequestEntity> {

    private SetRepository repository;

    public AppConfigUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppConfigResponseEntiy>> interactor(AppConfigRequestEntity requestEntity) {
        // The order matters: timeout then retry gives every attempt its own limit, and retry
        // before concatMap leaves errors from filterWebService unretried.
        return repository.appConfig(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // With the attempt count starting at 1, a first timeout (1 < 2) is retried and a
                // second (2 < 2 is false) fails the stream. Other errors fail it immediately.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<AppConfigResponseEntiy>, Observable<? extends BaseResponse<AppConfigResponseEntiy>>>() {

            @Override
            public Observable<? extends BaseResponse<AppConfigResponseEntiy>> call(BaseResponse<AppConfigResponseEntiy> entityDataResponseEntity) {
                // The response is replaced by whatever Observable filterWebService produces for
                // it.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
