/*
 * Fetches a third-party H5 app URL through HomeRepository.getH5AppUrl. The chain bounds each
 * attempt by RESPONSE_TIMEOUT_SECONDS, retries once after a first timeout, runs every response
 * through filterWebService, and finally applies the executor schedulers to everything upstream.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.H5AppUrlResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

// 三方H5应用地址
public class APPURLUseCase extends UseCase<BaseResponse<H5AppUrlResponseEntity>, APPURLRequestEntity> {

    private HomeRepository repository;

    public APPURLUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<H5AppUrlResponseEntity>> interactor(APPURLRequestEntity requestEntity) {
        // The timeout applies per attempt because it precedes retry. A retry resubscribes to the
        // repository Observable, so a fully timed-out call takes about two timeout windows.
        return repository.getH5AppUrl(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // On the first timeout the count is 1 and 1 < 2 allows one retry; on the second
                // the count is 2 and the error is passed on. Any error that is not a
                // TimeoutException is passed straight through.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<H5AppUrlResponseEntity>, Observable<? extends BaseResponse<H5AppUrlResponseEntity>>>() {

            @Override
            public Observable<? extends BaseResponse<H5AppUrlResponseEntity>> call(BaseResponse<H5AppUrlResponseEntity> entityDataResponseEntity) {
                // filterWebService sits downstream of retry, so its errors are not retried.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
