package com.ralvelor.platform.smartcityapi.http.repository.set;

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

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * <p>
 * 设置
 */
public interface SetRepository {

    /**
     * 文件上传
     *
     * @param files
     * @return
     */
    Observable<BaseResponse<List<String>>> fileUpload(List<File> files, ProgressRequestListener progressRequestListener);

    /**
     * 文件下载
     *
     * @param requestEntity
     * @return
     */
    Observable<File> downLoadFile(FileDownloadRequestEntity requestEntity, FileDownLoadObserver<File> listener);

    /**
     * 订单文件上传
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<List<FileUploadResponseEntiy>>> fileAttachUpload(FileUploadRequestEntity requestEntity, ProgressRequestListener progressRequestListener);

    /**
     * 检查更新
     *
     * @return
     */
    Observable<BaseResponse<AppUpdateResponseEntiy>> appUdate(AppUpdateRequestEntity requestEntity);

    /**
     * 意见反馈
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> updateFeedback(FeedbackRequestEntity requestEntity);

    /**
     * app service关键配置文件
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<AppConfigResponseEntiy>> appConfig(AppConfigRequestEntity requestEntity);

    /**
     * 修改身份证或学生证信息
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<ChangeCardResponseEntiy>> changeCardInfo(ChangeCardRequestEntity requestEntity);

    /**
     * 我的证件列表
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<CardListResponseEntiy>> getCardList(CardListRequestEntity requestEntity);

    /**
     * 通过用户名获取拍照样式接口
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<TakePicResponseEntiy>> getTakePic(GetTakePicRequestEntity requestEntity);

    /**
     * 通过用户名获取拍照样式接口
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<TakePicResponseEntiy>> getTakePicMine(GetTakePicRequestEntity requestEntity);

    /**
     * 更新拍照样式接口
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<TakePicResponseEntiy>> updateTakePic(TakePicRequestEntity requestEntity);
}
