/*
 * Implements HomeRepository with the same steps in every method: the shared GsonSerializerHelper
 * turns the request entity into a JSON string, the inherited getRequestBody wraps it as an okhttp3
 * RequestBody, and the matching method on getOpenPlatformApiApp() receives it, with its Observable
 * returned untouched. No method subscribes, retries, maps or caches, so callers own subscription,
 * threading and error handling. The class declares no fields of its own.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.home;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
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
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 首页、资讯、需求等接口。请求实体序列化为JSON后交给开放平台接口；接口名不同处：appSeach→appSearch，getNewsInfo→getInfo。
 */
public class HomeRepositoyImp extends BaseDataRepository implements HomeRepository {

    @Override
    public Observable<BaseResponse<AppSearchResponseEntity>> appSeach(AppSearchRequestEntity requestEntity) {
        // The JSON string is produced here, at call time, so later changes to requestEntity, even
        // before anyone subscribes, never reach this request.
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, AppSearchRequestEntity.class));

        // No operators are applied, so whatever the endpoint's Observable emits, errors included,
        // reaches the subscriber unchanged.
        return getOpenPlatformApiApp().appSearch(requestEntityBody);
    }

    /**
     * No field of the H5AppUrlResponseEntity reply is inspected here, so an empty or missing URL
     * reaches the caller as is.
     */
    @Override
    public Observable<BaseResponse<H5AppUrlResponseEntity>> getH5AppUrl(APPURLRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, APPURLRequestEntity.class));

        return getOpenPlatformApiApp().getH5AppUrl(requestEntityBody);
    }

    /**
     * Sends AppsortRequestEntity's serialized fields as the body; the order in the result is
     * whatever the server returns, with no local sorting.
     */
    @Override
    public Observable<BaseResponse<AppsortResponseEntity>> getAppSort(AppsortRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, AppsortRequestEntity.class));

        return getOpenPlatformApiApp().getAppSort(requestEntityBody);
    }

    /**
     * Any paging or filter values live only in InfoListRequestEntity's serialized fields; this
     * method adds none and returns one InfoListResponseEntity.
     */
    @Override
    public Observable<BaseResponse<InfoListResponseEntity>> getInfoList(InfoListRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, InfoListRequestEntity.class));

        return getOpenPlatformApiApp().getInfoList(requestEntityBody);
    }

    /**
     * Takes a plain BaseRequestEntity serialized as that class, so no endpoint-specific parameters
     * are declared for this call; the payload is a List of InfoTypeResponseEntity.
     */
    @Override
    public Observable<BaseResponse<List<InfoTypeResponseEntity>>> getInfoType(BaseRequestEntity requestEntity) {
        // The same BaseRequestEntity.class literal is used by getInfoType, getDFBankToken,
        // getMineApps, getHomeMenu and faceReognizeValidate.
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, BaseRequestEntity.class));

        return getOpenPlatformApiApp().getInfoType(requestEntityBody);
    }

    /**
     * Returns the server's DemandAddResponseEntity; calling it twice sends two independent
     * requests, since nothing here deduplicates.
     */
    @Override
    public Observable<BaseResponse<DemandAddResponseEntity>> requestAdd(DemandAddRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, DemandAddRequestEntity.class));

        return getOpenPlatformApiApp().requestAdd(requestEntityBody);
    }

    /**
     * Same steps as requestAdd; the payload is a single DemandListResponseEntity, not a
     * java.util.List as in getMineApps or getBottomMenu.
     */
    @Override
    public Observable<BaseResponse<DemandListResponseEntity>> requestList(DemandListRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, DemandListRequestEntity.class));

        return getOpenPlatformApiApp().requestList(requestEntityBody);
    }

    /**
     * Whatever fields the server reads must already be set on DemandDetailRequestEntity when this
     * is called, because serialization captures them immediately.
     */
    @Override
    public Observable<BaseResponse<DemandDetailResponseEntity>> requestDetail(DemandDetailRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, DemandDetailRequestEntity.class));

        return getOpenPlatformApiApp().requestDetail(requestEntityBody);
    }

    /**
     * Returns a List of NewsInfoResponseEntity, a type with no fields beyond BaseResponseEntity,
     * so each element holds only inherited data.
     */
    @Override
    public Observable<BaseResponse<List<NewsInfoResponseEntity>>> getNewsInfo(NewsInfoRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, NewsInfoRequestEntity.class));

        return getOpenPlatformApiApp().getInfo(requestEntityBody);
    }

    /**
     * The payload type is a bare String rather than an entity; nothing here parses or stores it,
     * and it is not written to the X-token preference.
     */
    @Override
    public Observable<BaseResponse<String>> getDFBankToken(BaseRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, BaseRequestEntity.class));

        return getOpenPlatformApiApp().getDFBankToken(requestEntityBody);
    }

    /**
     * The payload is plain BaseResponseEntity, so the outcome can be judged only from the
     * BaseResponse envelope and base fields.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> leaveMsg(LeaveMsgRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, LeaveMsgRequestEntity.class));

        return getOpenPlatformApiApp().leaveMsg(requestEntityBody);
    }

    /**
     * Each call is a fresh request with no throttling, so repeated calls in quick succession each
     * reach the server.
     */
    @Override
    public Observable<BaseResponse<AISearchResponseEntity>> searchAI(AISearchRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, AISearchRequestEntity.class));

        return getOpenPlatformApiApp().searchAI(requestEntityBody);
    }

    /**
     * The reply is a bare BaseResponseEntity, so no updated figure comes back through this
     * method's type; the step data travels only in StepNumRequestEntity's JSON.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateStepNum(StepNumRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, StepNumRequestEntity.class));

        return getOpenPlatformApiApp().updateStepNum(requestEntityBody);
    }

    /**
     * The request class is CardURLRequestEntity and the response CardUrlResponseEntity, two
     * separately imported types whose names differ in case.
     */
    @Override
    public Observable<BaseResponse<CardUrlResponseEntity>> getCardUrl(CardURLRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, CardURLRequestEntity.class));

        return getOpenPlatformApiApp().getCardUrl(requestEntityBody);
    }

    /**
     * A write call with a BaseResponseEntity reply; app lists fetched earlier, such as getMineApps
     * results, are not refreshed by this call.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> setDefultApp(AppDefalutRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, AppDefalutRequestEntity.class));

        return getOpenPlatformApiApp().setDefultApp(requestEntityBody);
    }

    /**
     * Sends only a BaseRequestEntity; nothing here substitutes a default, so whether the List of
     * MineAppsResponseEntity is empty or null depends on the reply.
     */
    @Override
    public Observable<BaseResponse<List<MineAppsResponseEntity>>> getMineApps(BaseRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, BaseRequestEntity.class));

        return getOpenPlatformApiApp().getMineApps(requestEntityBody);
    }

    /**
     * Also takes a bare BaseRequestEntity, but unlike getMineApps its payload is a single
     * AppMenuResponseEntity rather than a list.
     */
    @Override
    public Observable<BaseResponse<AppMenuResponseEntity>> getHomeMenu(BaseRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, BaseRequestEntity.class));

        return getOpenPlatformApiApp().getHomeMenu(requestEntityBody);
    }

    /**
     * Shares GovAddressesRequestEntity with getGovAddressListByKey; the two differ only in which
     * API method receives the identical serialized body.
     */
    @Override
    public Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressList(GovAddressesRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GovAddressesRequestEntity.class));

        return getOpenPlatformApiApp().getGovAddressList(requestEntityBody);
    }

    /**
     * With the same request class and List return type as getGovAddressList, which entity fields
     * drive the key lookup is decided by the endpoint, not here.
     */
    @Override
    public Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressListByKey(GovAddressesRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GovAddressesRequestEntity.class));

        return getOpenPlatformApiApp().getGovAddressListByKey(requestEntityBody);
    }

    /**
     * First of four feedback calls, each with its own request class; add, update and delete return
     * bare BaseResponseEntity, and only getGovFeedback returns a GovFeedbackResponseEntity.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> addGovFeedback(GovFeedbackAddRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GovFeedbackAddRequestEntity.class));

        return getOpenPlatformApiApp().addGovFeedback(requestEntityBody);
    }

    /**
     * No local check precedes the edit; whether the target record exists is decided only by the
     * server and shows in the reply.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateGovFeedback(GovFeedbackEditRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GovFeedbackEditRequestEntity.class));

        return getOpenPlatformApiApp().updateGovFeedback(requestEntityBody);
    }

    /**
     * Calling it again for the same record sends a second request; how the server treats a repeat
     * delete shows only in the returned envelope.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> deleteGovFeedback(GovFeedbackDeleteRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GovFeedbackDeleteRequestEntity.class));

        return getOpenPlatformApiApp().deleteGovFeedback(requestEntityBody);
    }

    /**
     * The only read call of the feedback group, returning one GovFeedbackResponseEntity rather
     * than a list.
     */
    @Override
    public Observable<BaseResponse<GovFeedbackResponseEntity>> getGovFeedback(GovFeedbackGetRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GovFeedbackGetRequestEntity.class));

        return getOpenPlatformApiApp().getGovFeedback(requestEntityBody);
    }

    /**
     * Unlike getHomeMenu, this takes a dedicated BottomMenuRequestEntity and returns a List of
     * BottomMenuResponseEntity.
     */
    @Override
    public Observable<BaseResponse<List<BottomMenuResponseEntity>>> getBottomMenu(BottomMenuRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, BottomMenuRequestEntity.class));

        return getOpenPlatformApiApp().getBottomMenu(requestEntityBody);
    }

    /**
     * WeatherResponseEntity adds no fields to BaseResponseEntity, so callers of this method see
     * only inherited fields in the payload.
     */
    @Override
    public Observable<BaseResponse<WeatherResponseEntity>> getWeathers(WeatherRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, WeatherRequestEntity.class));

        return getOpenPlatformApiApp().getWeathers(requestEntityBody);
    }

    /**
     * Each list element is a PropertyOwnersResponseEntity, which declares no members, so all data
     * arrives through fields inherited from BaseResponseEntity.
     */
    @Override
    public Observable<BaseResponse<List<PropertyOwnersResponseEntity>>> getPropertyOwners(PropertyOwnersRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, PropertyOwnersRequestEntity.class));

        return getOpenPlatformApiApp().getPropertyOwners(requestEntityBody);
    }

    /**
     * The request class is FaceRecognizeRequestEntity and the response
     * FaceRecognizedResponseEntity; both are fixed by the HomeRepository signature.
     */
    @Override
    public Observable<BaseResponse<FaceRecognizedResponseEntity>> checkFaceReognize(FaceRecognizeRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, FaceRecognizeRequestEntity.class));

        return getOpenPlatformApiApp().checkFaceReognize(requestEntityBody);
    }

    /**
     * Takes only a BaseRequestEntity and returns SocialfaceValidateResponseEntity, a field-less
     * subtype, so no result data beyond the base fields is typed here.
     */
    @Override
    public Observable<BaseResponse<SocialfaceValidateResponseEntity>> faceReognizeValidate(BaseRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, BaseRequestEntity.class));

        return getOpenPlatformApiApp().faceReognizeValidate(requestEntityBody);
    }

    /**
     * Uses FaceRecognizeResultRequestEntity, while insertFaceReognize uses
     * FaceRecognizResultRequestEntity, a separate class one letter shorter, so passing one where
     * the other is expected fails to compile.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> faceRecognizeCertifyResult(FaceRecognizeResultRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, FaceRecognizeResultRequestEntity.class));

        return getOpenPlatformApiApp().faceRecognizeCertifyResult(requestEntityBody);
    }

    /**
     * The reply is bare BaseResponseEntity, so like faceRecognizeCertifyResult it reports back
     * only through the envelope and base fields.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> insertFaceReognize(FaceRecognizResultRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, FaceRecognizResultRequestEntity.class));

        return getOpenPlatformApiApp().insertFaceReognize(requestEntityBody);
    }

    /**
     * Unlike the other update-style calls here, it returns a typed CardCallbackResponseEntity
     * rather than a bare BaseResponseEntity.
     */
    @Override
    public Observable<BaseResponse<CardCallbackResponseEntity>> updateCardCallback(CardCallbackRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, CardCallbackRequestEntity.class));

        return getOpenPlatformApiApp().updateCardCallback(requestEntityBody);
    }

    /**
     * The request class is NanJIngBankRequestEntity and the response NanJingBankResponseEntity;
     * the response declares no members, so only BaseResponseEntity fields reach the caller.
     */
    @Override
    public Observable<BaseResponse<NanJingBankResponseEntity>> getNanjingBankSign(NanJIngBankRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, NanJIngBankRequestEntity.class));

        return getOpenPlatformApiApp().getNanjingBankSign(requestEntityBody);
    }
}
