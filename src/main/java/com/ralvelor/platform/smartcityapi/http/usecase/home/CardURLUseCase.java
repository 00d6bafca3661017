/*
 * Fetches card URL data through HomeRepository.getCardUrl. Each attempt is limited to
 * DomainConstants.RESPONSE_TIMEOUT_SECONDS, and a timeout is retried once. Each response then
 * passes through filterWebService, and the shared executor schedulers are applied last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.CardUrlResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CardURLUseCase extends UseCase<BaseResponse<CardUrlResponseEntity>, CardURLRequestEntity> {

    /**
     * This repository is set only by the constructor and is the sole data source for interactor.
     */
    private HomeRepository repository;

    public CardURLUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<CardUrlResponseEntity>> interactor(CardURLRequestEntity requestEntity) {
        // timeout comes before retry, so each resubscription starts a fresh timer. The retry
        // predicate gets 1 on the first failure: a first timeout retries (1 < 2), and a second one
        // fails (2), so there are at most two attempts.
        return repository.getCardUrl(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // Errors other than TimeoutException are never retried and reach the subscriber
                // directly.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<CardUrlResponseEntity>, Observable<? extends BaseResponse<CardUrlResponseEntity>>>() {

            @Override
            public Observable<? extends BaseResponse<CardUrlResponseEntity>> call(BaseResponse<CardUrlResponseEntity> entityDataResponseEntity) {
                // concatMap replaces each envelope with the Observable that filterWebService
                // returns, so that method decides what the subscriber receives, and results stay
                // in order.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }

}
