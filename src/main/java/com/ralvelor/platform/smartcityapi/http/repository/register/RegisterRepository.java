package com.ralvelor.platform.smartcityapi.http.repository.register;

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

import rx.Observable;

/**
 * <p>
 * 用户注册login
 */
public interface RegisterRepository {

    /**
     * 手机号一键登录初始化,获得凭证和tokenId
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<RegisterCmccInitResponseEntity>> registeCmccInit(RegisterCmccInitRequestEntity requestEntity);

    /**
     * 手机号一键登录获取手机号
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<String>> registerCmccResult(RegisterCmccResultRequestEntity requestEntity);

    /**
     * 注册初始化
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<RegisterSocialInitResponseEntity>> registerSocialInit(RegisterSocialInitRequestEntity requestEntity);

    /**
     * 获取验证码并注册
     *
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> registerSocialResult(RegisterSocialResultRequestEntity requestEntity);

    /**
     * 校验注册信息
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> registerCertify(RegisterCertifyRequestEntity requestEntity);

    /**
     * 绑定银行卡
     * @param requestEntity
     * @return
     */
    Observable<BaseResponse<BaseResponseEntity>> registerBankResult(RegisterBankRequestEntity requestEntity);
}
