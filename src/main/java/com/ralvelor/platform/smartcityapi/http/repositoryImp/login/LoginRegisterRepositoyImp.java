/*
 * Adapts the login-side repository calls to the open-platform API. Each method serializes its
 * request entity to JSON with the shared Gson helper, wraps the string with the inherited
 * getRequestBody, and passes it to the API method of the same role. The API's Observable is
 * returned unchanged, so timeouts, retries, return-code filtering and thread switching are left to
 * the use cases that subscribe to it. No fields are kept, and the API client is fetched from the
 * base class on every call.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.login;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.ChangePwdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RegistRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RestpwdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.login.LoginRegisterRepository;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 登录、注册、验证码、密码接口。请求实体序列化为JSON后交给开放平台接口。
 */
public class LoginRegisterRepositoyImp extends BaseDataRepository implements LoginRegisterRepository {

    @Override
    public Observable<BaseResponse<LoginResponseEntiy>> pwdLogin(LoginRequestEntity requestEntity) {
        // The class literal goes with the entity so Gson serializes by the declared request type.
        // Serialization runs eagerly inside this method, so a failure there throws from pwdLogin
        // itself rather than arriving later as onError.
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, LoginRequestEntity.class));

        // pwdLogin and regist both yield a LoginResponseEntiy, so a successful registration
        // carries the same payload type as a password login.
        return getOpenPlatformApiApp().pwdLogin(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<LoginResponseEntiy>> regist(RegistRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, RegistRequestEntity.class));

        return getOpenPlatformApiApp().regist(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> getSmsCode(GetSmsRequestEntity requestEntity) {
        // The SMS send and check calls carry only the generic BaseResponseEntity payload, and
        // neither keeps any state between them.
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GetSmsRequestEntity.class));

        return getOpenPlatformApiApp().getSmsCode(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> checkSmsCode(CheckCodeRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, CheckCodeRequestEntity.class));

        return getOpenPlatformApiApp().checkSmsCode(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> resetpwd(RestpwdRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, RestpwdRequestEntity.class));

        // resetpwd and changepwd take different request entities and go to different endpoints;
        // choosing between them is up to the caller.
        return getOpenPlatformApiApp().resetpwd(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> changepwd(ChangePwdRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, ChangePwdRequestEntity.class));

        return getOpenPlatformApiApp().changepwd(requestEntityBody);
    }
}
