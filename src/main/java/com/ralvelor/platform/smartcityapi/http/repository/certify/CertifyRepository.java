package com.ralvelor.platform.smartcityapi.http.repository.certify;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyBankRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyIDCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyPhoneRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyUnionPayRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyCmccRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyRegCmccRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifIDCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifUnionCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyRegCmccResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;

import rx.Observable;

/**
 * <p>
 * 实名认证
 */
public interface CertifyRepository {

    /**
     * 身份证号认证
     */
    Observable<BaseResponse<BaseResponseEntity>> certifyIDCard(CertifyIDCardRequestEntity requestEntity);

    /**
     * 支付宝认证
     */
    Observable<BaseResponse<BaseResponseEntity>> certifyAlipay(BaseRequestEntity requestEntity);

    /**
     * 手机号认证
     */
    Observable<BaseResponse<BaseResponseEntity>> certifyPhone(CertifyPhoneRequestEntity requestEntity);

    /**
     * 银联卡认证
     */
    Observable<BaseResponse<BaseResponseEntity>> certifyUnionPay(CertifyUnionPayRequestEntity requestEntity);

    /**
     * 身份证图片识别
     */
    Observable<BaseResponse<IDCardResponseEntity>> idenfIDCard(IdentifIDCardRequestEntity requestEntity);

    /**
     * 银行卡图片识别
     */
    Observable<BaseResponse<UnionCardResponseEntity>> idenfUnionCard(IdentifUnionCardRequestEntity requestEntity);

    /**
     * 银行卡认证
     */
    Observable<BaseResponse<BaseResponseEntity>> certifyBankCard(CertifyBankRequestEntity requestEntity);

    /**
     * 人脸核身请求信息
     */
    Observable<BaseResponse<FaceCertifyRegCmccResponseEntity>> registerCertifyCmcc(FaceCertfyRegCmccRequestEntity requestEntity);

    /**
     * 人脸核身图片请求
     */
    Observable<BaseResponse<String>> faceCertifyCmcc(FaceCertfyCmccRequestEntity requestEntity);
}
