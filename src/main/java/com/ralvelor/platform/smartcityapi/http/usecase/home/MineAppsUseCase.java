/*
 * Loads the user's own app list through HomeRepository.getMineApps and shapes it with the same
 * steps as the other home use cases: a per-attempt timeout, one retry on timeout, the envelope
 * check in filterWebService, then the executor schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

// 我的应用列表
public class MineAppsUseCase extends UseCase<BaseResponse<List<MineAppsResponseEntity>>, BaseRequestEntity> {


    private HomeRepository repository;

    /**
     * The repository is supplied by the constructor; interactor reads it on every call and never
     * replaces it.
     */
    public MineAppsUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<MineAppsResponseEntity>>> interactor(BaseRequestEntity requestEntity) {
        // Because timeout wraps the source before retry, a resubscription gets a new
        // RESPONSE_TIMEOUT_SECONDS window. Two timeouts in a row end the chain with the
        // TimeoutException.
        return repository.getMineApps(requestEntity).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // The first failure passes 1 and is retried only if it is a timeout. The second
                // failure passes 2, which is never less than 2, so it always ends the chain.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<List<MineAppsResponseEntity>>, Observable<? extends BaseResponse<List<MineAppsResponseEntity>>>>() {

            @Override
            public Observable<? extends BaseResponse<List<MineAppsResponseEntity>>> call(BaseResponse<List<MineAppsResponseEntity>> entityDataResponseEntity) {
                // Each list envelope goes through filterWebService, and the Observable that method
                // returns becomes the output. Any error it signals ends the chain without a retry,
                // because retry sits upstream.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
