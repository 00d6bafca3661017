/*
 * Downloads a file through SetRepository.downLoadFile, passing it the observer supplied at
 * construction, and emits the resulting File with SchedulersCompat's executor schedulers applied.
 * This use case has no timeout, no retry and no filterWebService step. Any failure from the
 * repository reaches the subscriber on the first error.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.file.FileDownLoadObserver;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileDownloadRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.io.File;

import rx.Observable;

// 文件下载：后台下载并保存，主线程下发保存好的文件。下载时长不定，不加整体超时
public class FileDownLoadUseCase extends UseCase<File, FileDownloadRequestEntity> {

    private SetRepository repository;
    /**
     * The observer is handed to the repository unchanged on every interactor call.
     */
    private FileDownLoadObserver<File> fileDownLoadObserver;

    public FileDownLoadUseCase(SetRepository repository, FileDownLoadObserver<File> fileDownLoadObserver) {
        this.repository = repository;
        this.fileDownLoadObserver = fileDownLoadObserver;
    }

    @Override
    protected Observable<File> interactor(FileDownloadRequestEntity requestEntity) {
        return repository.downLoadFile(requestEntity, fileDownLoadObserver)
                .compose(SchedulersCompat.<File>applyExecutorSchedulers());
    }
}
