/*
 * Serves the settings-area repository. Most methods serialize a request entity to JSON with the
 * shared Gson helper, wrap it with the inherited getRequestBody, and return the matching
 * open-platform API Observable unchanged. File traffic takes other routes: uploads turn a File
 * list into multipart parts through the inherited getMultiParts together with a progress listener,
 * and the download maps the raw ResponseBody to a File saved on disk. For downloads a single
 * FileDownLoadObserver both writes the bytes and receives the stream's notifications. No fields
 * are kept, and each call builds its own request.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.set;

import com.google.gson.JsonObject;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.file.FileDownLoadObserver;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppConfigRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.CardListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.ChangeCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FeedbackRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileDownloadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.GetTakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.TakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppUpdateResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.CardListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.ChangeCardResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * 设置、版本、配置、文件上传下载接口；appUdate对应接口getAppVersion。
 */
public class SetRepositoyImp extends BaseDataRepository implements SetRepository {

    @Override
    public Observable<BaseResponse<List<String>>> fileUpload(List<File> files, ProgressRequestListener progressRequestListener) {
        // No JSON part is sent here; only the multipart parts built from the files and
        // progressRequestListener are sent. The result is a list of Strings, not the typed
        // entities that fileAttachUpload returns.
        return getOpenPlatformApiApp().fileUpload(getMultiParts(files, progressRequestListener));
    }

    /**
     * 下载到destDir/fileName，下发保存好的文件；listener收到进度以及成功或失败
     */
    @Override
    public Observable<File> downLoadFile(final FileDownloadRequestEntity requestEntity, final FileDownLoadObserver<File> listener) {
        // Only getUrl() goes to the API. Each emitted ResponseBody is mapped to a File by
        // listener.saveFile. doOnEach then forwards onNext, onError and onCompleted of the mapped
        // stream to the same listener, so it sees the saved File or any failure, including one
        // raised while saving. The parameters are final because the anonymous Func1 captures them.
        return getOpenPlatformApiApp().downLoadFile(requestEntity.getUrl()).map(new Func1<ResponseBody, File>() {
            @Override
            public File call(ResponseBody responseBody) {
                try {
                    // destDir and fileName are used only on the device to choose where saveFile
                    // writes; they are not sent with the request.
                    return listener.saveFile(responseBody, requestEntity.getDestDir(), requestEntity.getFileName());
                } catch (IOException e) {
                    // Func1.call cannot throw the checked IOException, so Exceptions.propagate
                    // rethrows it unchecked. map turns that into onError, which doOnEach hands to
                    // the listener before the subscriber receives it too.
                    throw Exceptions.propagate(e);
                }
            }
        }).doOnEach(listener);
    }

    /**
     * body段只带serviceType（File不进JSON，反射序列化File在新版JDK上会失败）；文件作为files段上传
     */
    @Override
    public Observable<BaseResponse<List<FileUploadResponseEntiy>>> fileAttachUpload(FileUploadRequestEntity requestEntity, ProgressRequestListener progressRequestListener) {
        JsonObject body = new JsonObject();
        // For a serviceType of "photo", body.toString() yields {"serviceType":"photo"}. A field
        // later added to FileUploadRequestEntity reaches the server only if it is also added to
        // this object.
        body.addProperty("serviceType", requestEntity.getServiceType());
        RequestBody requestEntityBody = getRequestBody(body.toString());

        // The JSON body and the file parts are passed as two arguments to one API method. The same
        // progress listener is given to getMultiParts, so only the file parts are built with it.
        return getOpenPlatformApiApp().fileAttachUpload(requestEntityBody, getMultiParts(requestEntity.getFiles(), progressRequestListener));
    }

    @Override
    public Observable<BaseResponse<AppUpdateResponseEntiy>> appUdate(AppUpdateRequestEntity requestEntity) {
        // Serialization happens here, before the Observable exists, so an exception from the Gson
        // helper surfaces to the caller of appUdate directly.
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, AppUpdateRequestEntity.class));

        return getOpenPlatformApiApp().getAppVersion(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateFeedback(FeedbackRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, FeedbackRequestEntity.class));

        return getOpenPlatformApiApp().updateFeedback(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<AppConfigResponseEntiy>> appConfig(AppConfigRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, AppConfigRequestEntity.class));

        return getOpenPlatformApiApp().appConfig(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<ChangeCardResponseEntiy>> changeCardInfo(ChangeCardRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, ChangeCardRequestEntity.class));

        return getOpenPlatformApiApp().changeCardInfo(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<CardListResponseEntiy>> getCardList(CardListRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, CardListRequestEntity.class));

        return getOpenPlatformApiApp().getCardList(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<TakePicResponseEntiy>> getTakePic(GetTakePicRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GetTakePicRequestEntity.class));

        // getTakePic and getTakePicMine send the same GetTakePicRequestEntity and share a response
        // type; only the API endpoint differs.
        return getOpenPlatformApiApp().getTakePic(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<TakePicResponseEntiy>> getTakePicMine(GetTakePicRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GetTakePicRequestEntity.class));

        return getOpenPlatformApiApp().getTakePicMine(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<TakePicResponseEntiy>> updateTakePic(TakePicRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, TakePicRequestEntity.class));

        // updateTakePic sends a TakePicRequestEntity rather than the query entity, yet returns the
        // same TakePicResponseEntiy as the two reads above.
        return getOpenPlatformApiApp().updateTakePic(requestEntityBody);
    }
}
