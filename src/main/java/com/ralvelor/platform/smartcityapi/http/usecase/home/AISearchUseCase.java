/*
 * Runs the AI search through HomeRepository.searchAI. Each attempt is cut off after
 * RESPONSE_TIMEOUT_SECONDS, and a first timeout is retried once. Each response is then replaced by
 * the Observable from filterWebService, and the executor scheduler transform is composed over the
 * whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AISearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AISearchResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

// AI语音搜索
public class AISearchUseCase extends UseCase<BaseResponse<AISearchResponseEntity>, AISearchRequestEntity> {

    private HomeRepository repository;

    public AISearchUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AISearchResponseEntity>> interactor(AISearchRequestEntity requestEntity) {
        // Because retry comes after timeout, the timer restarts on every resubscription to the
        // repository Observable. Two timeouts in a row mean roughly twice RESPONSE_TIMEOUT_SECONDS
        // pass before the observer gets the TimeoutException.
        return repository.searchAI(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // The count starts at 1: the first TimeoutException gives 1 < 2 and is retried,
                // and the second gives 2 < 2, which is false, so it is delivered. Any other
                // Throwable fails at once.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<AISearchResponseEntity>, Observable<? extends BaseResponse<AISearchResponseEntity>>>() {

            @Override
            public Observable<? extends BaseResponse<AISearchResponseEntity>> call(BaseResponse<AISearchResponseEntity> entityDataResponseEntity) {
                // Because this concatMap comes after retry, errors raised by filterWebService
                // reach the observer without another attempt.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
