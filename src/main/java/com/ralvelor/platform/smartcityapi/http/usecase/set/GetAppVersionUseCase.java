/*
 * Asks SetRepository.appUdate for version update information and returns the outcome as an
 * Observable. The call is bounded by DomainConstants.RESPONSE_TIMEOUT_SECONDS per attempt and
 * retried once after a timeout. Each response is passed through filterWebService before the
 * executor schedulers from SchedulersCompat are composed on. The repository method is invoked
 * once, and the retry resubscribes its Observable.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppUpdateResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

// 检查版本更新
public class GetAppVersionUseCase extends UseCase<BaseResponse<AppUpdateResponseEntiy>, AppUpdateRequestEntity> {

    private SetRepository repository;

    public GetAppVersionUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppUpdateResponseEntiy>> interactor(AppUpdateRequestEntity requestEntity) {
        // Because the timeout sits inside the retry, each attempt starts a new limit. Because
        // retry comes before concatMap, only source errors can be retried.
        return repository.appUdate(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // Trace: the first timeout arrives with count 1 and is retried, and a second
                // arrives with count 2 and ends the stream with that timeout. Errors of any other
                // kind are not retried.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<AppUpdateResponseEntiy>, Observable<? extends BaseResponse<AppUpdateResponseEntiy>>>() {

            @Override
            public Observable<? extends BaseResponse<AppUpdateResponseEntiy>> call(BaseResponse<AppUpdateResponseEntiy> entityDataResponseEntity) {
                // filterWebService decides what is emitted in place of each response, and
                // concatMap keeps the order.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
