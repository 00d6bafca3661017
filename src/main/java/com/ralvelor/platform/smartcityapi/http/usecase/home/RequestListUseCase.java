/*
 * Requests the demand list through HomeRepository.requestList with a DemandListRequestEntity. The
 * result gets a per-attempt timeout and at most one retry after a TimeoutException.
 * filterWebService then checks each envelope, and the shared executor schedulers are applied to
 * the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RequestListUseCase extends UseCase<BaseResponse<DemandListResponseEntity>, DemandListRequestEntity> {

    private HomeRepository repository;

    /**
     * The repository is taken as a constructor argument, so a caller can pass in any
     * HomeRepository implementation, including a stub in a test.
     */
    public RequestListUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<DemandListResponseEntity>> interactor(DemandListRequestEntity requestEntity) {
        // Retry resubscribes to everything upstream of it, timeout included. Worked through:
        // attempt one times out, the predicate gets 1 and a retry runs; if attempt two also times
        // out, the predicate gets 2 and the error is passed on.
        return repository.requestList(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // A network or parsing error fails on its first occurrence, because only a
                // TimeoutException satisfies this check.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<DemandListResponseEntity>, Observable<? extends BaseResponse<DemandListResponseEntity>>>() {

            @Override
            public Observable<? extends BaseResponse<DemandListResponseEntity>> call(BaseResponse<DemandListResponseEntity> entityDataResponseEntity) {
                // filterWebService converts the envelope into an Observable. Placing it after
                // retry means an error it raises is never retried.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }

}
