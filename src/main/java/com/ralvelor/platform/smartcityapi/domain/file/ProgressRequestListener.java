/*
 * Callback receiving cumulative bytes written, total length and a completion flag.
 */
package com.ralvelor.platform.smartcityapi.domain.file;

/**
 * 上传进度回调
 */
public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
