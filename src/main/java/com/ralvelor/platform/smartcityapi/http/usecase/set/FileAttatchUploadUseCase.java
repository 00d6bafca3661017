/*
 * Uploads attachments through SetRepository.fileAttachUpload and yields a response holding a list
 * of upload results. The progress listener given at construction is handed to the repository
 * together with the request. Each attempt is limited to DomainConstants.RESPONSE_TIMEOUT_SECONDS,
 * and a single timeout is retried. Each response then passes through filterWebService, and
 * SchedulersCompat's executor schedulers are applied.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

// 附件上传
public class FileAttatchUploadUseCase extends UseCase<BaseResponse<List<FileUploadResponseEntiy>>, FileUploadRequestEntity> {

    private SetRepository repository;
    /**
     * The same listener instance is given to every upload made by this use case, so one use case
     * serves one listener.
     */
    private ProgressRequestListener progressRequestListener;

    public FileAttatchUploadUseCase(SetRepository repository, ProgressRequestListener progressRequestListener) {
        this.repository = repository;
        this.progressRequestListener = progressRequestListener;
    }

    @Override
    protected Observable<BaseResponse<List<FileUploadResponseEntiy>>> interactor(FileUploadRequestEntity requestEntity) {
        // fileAttachUpload runs once per interactor call. A retry resubscribes the Observable it
        // returned, so whatever that Observable does with the listener happens again on the second
        // attempt. The timeout applies to each whole attempt, including the time the upload takes.
        return repository.fileAttachUpload(requestEntity, progressRequestListener).timeout(DomainConstants.RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // The count starts at 1, so only the first timeout is retried. A second timeout,
                // or any other error, reaches the subscriber.
                return throwable instanceof TimeoutException && integer < 2;
            }
        }).concatMap(new Func1<BaseResponse<List<FileUploadResponseEntiy>>, Observable<? extends BaseResponse<List<FileUploadResponseEntiy>>>>() {

            @Override
            public Observable<? extends BaseResponse<List<FileUploadResponseEntiy>>> call(BaseResponse<List<FileUploadResponseEntiy>> entityDataResponseEntity) {
                // Retry sits before this step, so an error produced by filterWebService is not
                // retried.
                return entityDataResponseEntity.filterWebService();
            }
        }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
