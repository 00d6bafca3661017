/*
 * Implements the user repository by turning each typed request entity into an HTTP request body
 * and passing it to the matching call on the API object from getOpenPlatformApiApp(). Every method
 * takes the same three steps: it serializes the entity to JSON with the shared
 * GsonSerializerHelper instance, wraps the string with the inherited getRequestBody, and returns
 * the API's Observable as it is. The methods keep no state between calls, so they can be called in
 * any order. Timeouts, retries and thread scheduling are left to callers; the home use cases add
 * them on top of repository observables.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.user;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressDeleteRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeNickNameRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeUserHeaderRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRankListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRuleRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.SetPointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ShareInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UpdateUserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserDoneRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserOrderRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserPointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserUndoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.AddressSearchResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageTypeListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankBodyResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRuleResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.SetPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.ShareInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserDoneResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserOrderResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserUndoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Inherits getRequestBody and getOpenPlatformApiApp from BaseDataRepository and implements
 * UserRepository. It declares no fields of its own; every method below depends only on its
 * argument and those two inherited helpers.
 */
public class UserRepositoyImp extends BaseDataRepository implements UserRepository {

    @Override
    public Observable<BaseResponse<UserInfoResponseEntiy>> getUserInfo(UserInfoRequestEntity requestEntity) {
        // The class token passed with the entity matches the declared parameter type, so the
        // serializer is given the exact request type. The resulting JSON string is the whole
        // payload, and this method adds no wrapping around it.
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, UserInfoRequestEntity.class);
        // The inherited getRequestBody turns the JSON text into the okhttp3 RequestBody that every
        // API call in this class takes as its only argument.
        RequestBody body = getRequestBody(json);
        // The API's Observable is returned untouched. This layer does not subscribe to it, map
        // errors or add a timeout, so a caller that needs those must add them itself.
        return getOpenPlatformApiApp().getUserInfo(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> changeUserHeaderPic(ChangeUserHeaderRequestEntity requestEntity) {
        // The entity is serialized against its own class, in the same way as every typed request
        // in this class.
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, ChangeUserHeaderRequestEntity.class);
        RequestBody body = getRequestBody(json);
        // Header picture changes return only the BaseResponseEntity envelope, with no typed
        // payload. The other update, add and delete calls below do the same, so callers read
        // success from the envelope alone.
        return getOpenPlatformApiApp().changeUserHeaderPic(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateUserInfo(UpdateUserInfoRequestEntity requestEntity) {
        // Profile updates serialize the UpdateUserInfoRequestEntity fields; the nickname and
        // header picture have separate entity types and calls further on.
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, UpdateUserInfoRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().updateUserInfo(body);
    }

    @Override
    public Observable<BaseResponse<UserUndoResponseEntiy>> getUserUndo(UserUndoRequestEntity requestEntity) {
        // Undo and done lookups are parallel queries, each with its own request and response
        // types, and they share no data in this class.
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, UserUndoRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().getUserUndo(body);
    }

    @Override
    public Observable<BaseResponse<UserDoneResponseEntiy>> getUserDone(UserDoneRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, UserDoneRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().getUserDone(body);
    }

    @Override
    public Observable<BaseResponse<UserOrderResponseEntiy>> getUserOrder(UserOrderRequestEntity requestEntity) {
        // The order query serializes the UserOrderRequestEntity before it is sent.
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, UserOrderRequestEntity.class);
        RequestBody body = getRequestBody(json);
        // Delegates to the API method spelled getUserOder, while the interface method here is
        // getUserOrder. Renaming either side means updating this line.
        return getOpenPlatformApiApp().getUserOder(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> addAddress(AddressAddRequestEntity requestEntity) {
        // Adding, updating and deleting an address each serialize a distinct entity type, so each
        // endpoint receives only the fields that its own entity declares.
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, AddressAddRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().addAddress(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateAddress(AddressUpdateRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, AddressUpdateRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().updateAddress(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> deleteAddress(AddressDeleteRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, AddressDeleteRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().deleteAddress(body);
    }

    @Override
    public Observable<BaseResponse<AddressSearchResponseEntiy>> searchAddress(BaseRequestEntity requestEntity) {
        // searchAddress takes the plain BaseRequestEntity and passes BaseRequestEntity.class as
        // the serialization type. getUserRankBody, getUnReadMessage and getMessageTypeList use the
        // same base type for their requests.
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, BaseRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().searchAddress(body);
    }

    @Override
    public Observable<BaseResponse<PointsRuleResponseEntiy>> getPointsRule(PointsRuleRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, PointsRuleRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().getPointsRule(body);
    }

    @Override
    public Observable<BaseResponse<UserPointsResponseEntiy>> getUserPoints(UserPointsRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, UserPointsRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().getUserPoints(body);
    }

    @Override
    public Observable<BaseResponse<SetPointsResponseEntiy>> setUserPoints(SetPointsRequestEntity requestEntity) {
        // Unlike the other write calls, setting points returns a typed SetPointsResponseEntiy
        // payload instead of the bare envelope.
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, SetPointsRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().setUserPoints(body);
    }

    @Override
    public Observable<BaseResponse<List<PointsRankListResponseEntiy>>> getUserRankList(PointsRankListRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, PointsRankListRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().getUserRankList(body);
    }

    @Override
    public Observable<BaseResponse<PointsRankBodyResponseEntiy>> getUserRankBody(BaseRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, BaseRequestEntity.class);
        RequestBody body = getRequestBody(json);
        // The rank body is fetched by a separate call from the rank list above, so a screen
        // showing both must subscribe to both observables.
        return getOpenPlatformApiApp().getUserRankBody(body);
    }

    @Override
    public Observable<BaseResponse<String>> getUnReadMessage(BaseRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, BaseRequestEntity.class);
        RequestBody body = getRequestBody(json);
        // The payload of this response is a plain String, so any parsing of the unread-message
        // result is left to the caller.
        return getOpenPlatformApiApp().getUnReadMessage(body);
    }

    @Override
    public Observable<BaseResponse<List<MessageListResponseEntiy>>> getMessageList(MessageListRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, MessageListRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().getMessageList(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateMessageType(MessageUpdateRequestEntity requestEntity) {
        // updateMessageType, deleteByNewsId and deleteByNewsType all send a
        // MessageUpdateRequestEntity. Only the method called decides which endpoint receives it.
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, MessageUpdateRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().updateMessageType(body);
    }

    @Override
    public Observable<BaseResponse<List<MessageTypeListResponseEntiy>>> getMessageTypeList(BaseRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, BaseRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().getMessageTypeList(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> deleteByNewsId(MessageUpdateRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, MessageUpdateRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().deleteByNewsId(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> deleteByNewsType(MessageUpdateRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, MessageUpdateRequestEntity.class);
        RequestBody body = getRequestBody(json);
        // Delegates to the API's deleteByNewsTypeId, whose name differs from the name of this
        // method.
        return getOpenPlatformApiApp().deleteByNewsTypeId(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> changeNickName(ChangeNickNameRequestEntity requestEntity) {
        // The nickname change has its own entity and call, separate from updateUserInfo, and
        // returns only the envelope.
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, ChangeNickNameRequestEntity.class);
        RequestBody body = getRequestBody(json);
        return getOpenPlatformApiApp().changeNickName(body);
    }

    @Override
    public Observable<BaseResponse<ShareInfoResponseEntity>> getShareInfo(ShareInfoRequestEntity requestEntity) {
        final String json = GsonSerializerHelper.getInstance().serialize(requestEntity, ShareInfoRequestEntity.class);
        RequestBody body = getRequestBody(json);
        // The share info lookup returns a ShareInfoResponseEntity payload, built from the
        // ShareInfoRequestEntity serialized just above.
        return getOpenPlatformApiApp().getShareInfo(body);
    }

}
