/*
 * Declares the data-source contract for account access: password login, registration, SMS code
 * request and check, password reset and password change. Each method takes one request entity and
 * returns an RxJava Observable emitting a BaseResponse. Login and registration both yield a
 * LoginResponseEntiy, so one handler can serve either outcome. The other four methods carry only a
 * BaseResponseEntity status.
 */
package com.ralvelor.platform.smartcityapi.http.repository.login;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.ChangePwdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RegistRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RestpwdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;

import rx.Observable;

/**
 * The SMS code calls and resetpwd are separate methods that share no state, so any sequence
 * between them is left to the caller.
 */
public interface LoginRegisterRepository {
    /**
     * 密码登录
     */
    Observable<BaseResponse<LoginResponseEntiy>> pwdLogin(LoginRequestEntity entity);

    /**
     * 注册
     */
    Observable<BaseResponse<LoginResponseEntiy>> regist(RegistRequestEntity entity);

    /**
     * 请求短信验证码
     */
    Observable<BaseResponse<BaseResponseEntity>> getSmsCode(GetSmsRequestEntity entity);

    /**
     * 验证验证码
     */
    Observable<BaseResponse<BaseResponseEntity>> checkSmsCode(CheckCodeRequestEntity entity);

    /**
     * 重置密码
     */
    Observable<BaseResponse<BaseResponseEntity>> resetpwd(RestpwdRequestEntity entity);

    /**
     * 修改密码
     */
    Observable<BaseResponse<BaseResponseEntity>> changepwd(ChangePwdRequestEntity entity);
}
