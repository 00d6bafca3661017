/*
 * Wraps CertifyRepository.idenfUnionCard in a fixed chain. Each attempt is bounded by a timeout, a
 * single timeout is retried once, every response passes through filterWebService, and the executor
 * scheduler transform is applied last to the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifUnionCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

// 银行卡图片识别
public class IdentifUnionCardUseCase extends UseCase<BaseResponse<UnionCardResponseEntity>, IdentifUnionCardRequestEntity> {

    private CertifyRepository repository;

    public IdentifUnionCardUseCase(CertifyRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<UnionCardResponseEntity>> interactor(IdentifUnionCardRequestEntity requestEntity) {
        // timeout sits before retry, so each attempt gets its own RESPONSE_TIMEOUT_SECONDS window,
        // and a retry resubscribes to the repository Observable. In the worst case the observer
        // waits about two windows before it sees the error.
        return repository.idenfUnionCard(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // The count is 1 on the first error: a first timeout gives 1 < 2, so the call is
                // retried; a second gives 2 < 2, which is false, so the error passes on. Errors
                // other than a timeout are never retried.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<UnionCardResponseEntity>, Observable<? extends BaseResponse<UnionCardResponseEntity>>>() {

            @Override
            public Observable<? extends BaseResponse<UnionCardResponseEntity>> call(BaseResponse<UnionCardResponseEntity> entityDataResponseEntity) {
                // filterWebService runs after retry, so anything it signals as an error is not
                // retried.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
