/*
 * Callback the native side uses to send one or more results back to the page.
 */
package com.ralvelor.platform.dsbridge.lib_dsbridge;

/**
 * 异步方法的结果回调，complete 结束本次调用，setProgressData 可多次回传且保留回调
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void setProgressData(T value);
}
