/*
 * Builds an RxJava 1 transformer that subscribes on a shared cached thread pool and observes on
 * the Android main thread, for use with compose.
 */
package com.ralvelor.platform.base_component.rx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换
 */
public class SchedulersCompat {

    /**
     * One pool and its scheduler are shared by every returned transformer; the cached pool reuses
     * idle threads and creates a new one whenever none is free.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Scheduler EXECUTOR_SCHEDULER = Schedulers.from(EXECUTOR);

    /**
     * 在后台线程池中订阅，结果回到主线程
     */
    public static <T> Observable.Transformer<T, T> applyExecutorSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(EXECUTOR_SCHEDULER)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
