/*
 * Base class for request use cases: subclasses build the Observable chain in interactor, and
 * subscribe runs it for one observer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 用例基类：T为下发的数据，R为请求实体。超时、重试、返回码过滤和线程切换由各子类在interactor里完成。
 */
public abstract class UseCase<T, R> {

    /**
     * Invoked again on every subscribe call, so each subscription builds a new chain.
     */
    protected abstract Observable<T> interactor(R requestEntity);

    /**
     * 订阅后才发起请求；返回的Subscription可用于取消
     */
    public Subscription subscribe(Observer<? super T> observer, R requestEntity) {
        return interactor(requestEntity).subscribe(observer);
    }
}
