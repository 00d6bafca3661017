/*
 * Maps the registration and certification steps onto open-platform API calls. Each method
 * serializes its request entity to JSON through the shared Gson helper, wraps it with the
 * inherited getRequestBody, and returns the API's Observable with no operators added. The two init
 * calls return typed payloads, while the result, certify and bank calls return a bare String or
 * the generic BaseResponseEntity. Each method is independent and stateless, and this class does
 * not enforce any order between an init call and its matching result call.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.register;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterBankRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterCertifyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterCmccInitRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterCmccResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterSocialInitRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterSocialResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterCmccInitResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterSocialInitResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.register.RegisterRepository;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 注册认证接口。请求实体序列化为JSON后交给开放平台接口；registeCmccInit对应接口registerCmccInit。
 */
public class RegisterRepositoyImp extends BaseDataRepository implements RegisterRepository {

    @Override
    public Observable<BaseResponse<RegisterCmccInitResponseEntity>> registeCmccInit(RegisterCmccInitRequestEntity requestEntity) {
        // The RequestBody is built before the Observable is returned, so a serialization failure
        // throws from this method and does not reach a subscriber as onError.
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, RegisterCmccInitRequestEntity.class));

        return getOpenPlatformApiApp().registerCmccInit(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<String>> registerCmccResult(RegisterCmccResultRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, RegisterCmccResultRequestEntity.class));

        // Unlike the other result calls, the payload here is a bare String inside BaseResponse
        // rather than a response entity.
        return getOpenPlatformApiApp().registerCmccResult(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<RegisterSocialInitResponseEntity>> registerSocialInit(RegisterSocialInitRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, RegisterSocialInitRequestEntity.class));

        // registerSocialInit returns its own typed init payload and is the social-side counterpart
        // of registeCmccInit above.
        return getOpenPlatformApiApp().registerSocialInit(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> registerSocialResult(RegisterSocialResultRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, RegisterSocialResultRequestEntity.class));

        return getOpenPlatformApiApp().registerSocialResult(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> registerCertify(RegisterCertifyRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, RegisterCertifyRequestEntity.class));

        // registerCertify and registerBankResult each send their own entity to their own endpoint,
        // and both return only the generic BaseResponseEntity.
        return getOpenPlatformApiApp().registerCertify(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> registerBankResult(RegisterBankRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, RegisterBankRequestEntity.class));

        return getOpenPlatformApiApp().registerBankResult(requestEntityBody);
    }
}
