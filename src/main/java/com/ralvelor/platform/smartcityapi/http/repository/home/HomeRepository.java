/*
 * Declares the data-source contract behind the home screen and its related services: app search
 * and sorting, menus and tabs, info and news lists, demand posting and lookup, feedback templates,
 * weather, property owners, step counts, card-wallet links and callbacks, a bank signature, and
 * face-recognition checks. Each method maps one request entity to an RxJava Observable that emits
 * a BaseResponse around a typed payload. The interface keeps no shared state and enforces no call
 * order. Any sequence a feature needs, such as across the face-recognition calls, has to be
 * handled by the caller.
 */
package com.ralvelor.platform.smartcityapi.http.repository.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AISearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppDefalutRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppSearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppsortRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.BottomMenuRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardCallbackRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandDetailRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizeResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovAddressesRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackDeleteRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackEditRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackGetRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.InfoListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.LeaveMsgRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.NanJIngBankRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.NewsInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.PropertyOwnersRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.StepNumRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.WeatherRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AISearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.CardCallbackResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.CardUrlResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandAddResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandDetailResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovFeedbackResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.H5AppUrlResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoTypeResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NanJingBankResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.PropertyOwnersResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.SocialfaceValidateResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.WeatherResponseEntity;

import java.util.List;

import rx.Observable;

/**
 * Five methods take only the generic BaseRequestEntity, so their input carries nothing specific to
 * the call: getInfoType, getDFBankToken, getMineApps, getHomeMenu and faceReognizeValidate. Seven
 * methods emit a List payload. getDFBankToken emits a bare String instead of an entity.
 * getGovAddressList and getGovAddressListByKey share the same request and response types, so the
 * caller chooses the lookup by the method it calls, not by the request type.
 * faceRecognizeCertifyResult and insertFaceReognize take two distinct request types with
 * near-identical names, so each call needs its own type.
 */
public interface HomeRepository {

    /**
     * App检索
     */
    Observable<BaseResponse<AppSearchResponseEntity>> appSeach(AppSearchRequestEntity entity);

    /**
     * 查询H5appURL
     */
    Observable<BaseResponse<H5AppUrlResponseEntity>> getH5AppUrl(APPURLRequestEntity entity);

    /**
     * App排序
     */
    Observable<BaseResponse<AppsortResponseEntity>> getAppSort(AppsortRequestEntity entity);

    /**
     * 我的惠企首页请求
     */
    Observable<BaseResponse<InfoListResponseEntity>> getInfoList(InfoListRequestEntity entity);

    /**
     * 获取二级标签
     */
    Observable<BaseResponse<List<InfoTypeResponseEntity>>> getInfoType(BaseRequestEntity entity);

    /**
     * 需求发布
     */
    Observable<BaseResponse<DemandAddResponseEntity>> requestAdd(DemandAddRequestEntity entity);

    /**
     * 需求列表
     */
    Observable<BaseResponse<DemandListResponseEntity>> requestList(DemandListRequestEntity entity);

    /**
     * 需求详情
     */
    Observable<BaseResponse<DemandDetailResponseEntity>> requestDetail(DemandDetailRequestEntity entity);

    /**
     * 新闻资讯列表
     */
    Observable<BaseResponse<List<NewsInfoResponseEntity>>> getNewsInfo(NewsInfoRequestEntity entity);

    /**
     * 获取登录token
     */
    Observable<BaseResponse<String>> getDFBankToken(BaseRequestEntity entity);

    /**
     * 留言咨询
     */
    Observable<BaseResponse<BaseResponseEntity>> leaveMsg(LeaveMsgRequestEntity entity);

    /**
     * 获取AI搜索链接
     */
    Observable<BaseResponse<AISearchResponseEntity>> searchAI(AISearchRequestEntity entity);

    /**
     * 步数
     */
    Observable<BaseResponse<BaseResponseEntity>> updateStepNum(StepNumRequestEntity entity);

    /**
     * 查询卡包地址
     */
    Observable<BaseResponse<CardUrlResponseEntity>> getCardUrl(CardURLRequestEntity entity);

    /**
     * 设置常用app
     */
    Observable<BaseResponse<BaseResponseEntity>> setDefultApp(AppDefalutRequestEntity entity);

    /**
     * 获取我的应用
     */
    Observable<BaseResponse<List<MineAppsResponseEntity>>> getMineApps(BaseRequestEntity entity);

    /**
     * 查询首页菜单
     */
    Observable<BaseResponse<AppMenuResponseEntity>> getHomeMenu(BaseRequestEntity entity);

    /**
     * 快办搜索国政通建议
     */
    Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressList(GovAddressesRequestEntity entity);

    /**
     * 快办搜索国政通建议--关键字检索
     */
    Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressListByKey(GovAddressesRequestEntity entity);

    /**
     * 添加国政通建议模板数据
     */
    Observable<BaseResponse<BaseResponseEntity>> addGovFeedback(GovFeedbackAddRequestEntity entity);

    /**
     * 修改国政通建议模板数据
     */
    Observable<BaseResponse<BaseResponseEntity>> updateGovFeedback(GovFeedbackEditRequestEntity entity);

    /**
     * 删除国政通建议模板数据
     */
    Observable<BaseResponse<BaseResponseEntity>> deleteGovFeedback(GovFeedbackDeleteRequestEntity entity);

    /**
     * 查询国政通建议模板数据
     */
    Observable<BaseResponse<GovFeedbackResponseEntity>> getGovFeedback(GovFeedbackGetRequestEntity entity);

    /**
     * 查询底部Tab
     */
    Observable<BaseResponse<List<BottomMenuResponseEntity>>> getBottomMenu(BottomMenuRequestEntity entity);

    /**
     * 查询天气信息
     */
    Observable<BaseResponse<WeatherResponseEntity>> getWeathers(WeatherRequestEntity entity);

    /**
     * 查询产权人
     */
    Observable<BaseResponse<List<PropertyOwnersResponseEntity>>> getPropertyOwners(PropertyOwnersRequestEntity entity);

    /**
     * 查询人脸识别绑定信息
     */
    Observable<BaseResponse<FaceRecognizedResponseEntity>> checkFaceReognize(FaceRecognizeRequestEntity entity);

    /**
     * 获取人脸识别Token和ProcessId
     */
    Observable<BaseResponse<SocialfaceValidateResponseEntity>> faceReognizeValidate(BaseRequestEntity entity);

    /**
     * 人脸识别认证结果
     */
    Observable<BaseResponse<BaseResponseEntity>> faceRecognizeCertifyResult(FaceRecognizeResultRequestEntity entity);

    /**
     * 人脸识别认证内容
     */
    Observable<BaseResponse<BaseResponseEntity>> insertFaceReognize(FaceRecognizResultRequestEntity entity);

    /**
     * 卡包回调
     */
    Observable<BaseResponse<CardCallbackResponseEntity>> updateCardCallback(CardCallbackRequestEntity entity);

    /**
     * 南京银行签名
     */
    Observable<BaseResponse<NanJingBankResponseEntity>> getNanjingBankSign(NanJIngBankRequestEntity entity);
}
