/*
 * Adapts an RxJava 1 Observer to download callbacks: each onNext becomes onDownLoadSuccess,
 * onError becomes onDownLoadFail, and onCompleted does nothing. saveFile is a separate helper that
 * streams a response body to disk and calls onProgress on the thread that runs it.
 */
package com.ralvelor.platform.smartcityapi.domain.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import rx.Observer;

/**
 * 文件下载观察者：结果回调onDownLoadSuccess / onDownLoadFail，保存时回调onProgress
 */
public abstract class FileDownLoadObserver<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onCompleted() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    /**
     * @param progress 已下载百分比
     * @param total    文件总字节数
     */
    public abstract void onProgress(int progress, long total);

    /**
     * 把响应体写入destDir/fileName，边写边报告进度
     */
    public File saveFile(ResponseBody responseBody, String destDir, String fileName) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists()) {
            // If the directory cannot be created, opening the FileOutputStream below throws
            // FileNotFoundException, which is an IOException.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // OkHttp reports -1 when the size is unknown, and in that case no progress is reported.
        long total = responseBody.contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        int len;
        // An existing file is overwritten, and try-with-resources closes both streams even when a
        // read or write throws.
        try (InputStream is = responseBody.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // sum is a long, so sum * 100 does not overflow for large files: with total
                    // 4096, a first read of 2048 bytes reports 50.
                    onProgress((int) (sum * 100 / total), total);
                }
            }
            fos.flush();
        }
        return file;
    }
}
