/*
 * Implements the certification repository by forwarding each call to the client returned by
 * getOpenPlatformApiApp(), which it inherits from BaseDataRepository. Most methods serialize the
 * request entity to JSON with the shared GsonSerializerHelper instance, wrap it with
 * getRequestBody, and pass that single body to the matching client method. The two
 * image-recognition methods build a multipart part map from a File instead. Each result is
 * returned as the client's Observable, with no extra mapping or error handling here.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.centry;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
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
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class CertifyRepositoyImp extends BaseDataRepository implements CertifyRepository {

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> certifyIDCard(CertifyIDCardRequestEntity requestEntity) {
        // The class literal passed to serialize matches the parameter's declared type, so the JSON
        // describes the entity as this request type. The same two-step serialize-then-wrap pattern
        // repeats in every JSON method below.
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, CertifyIDCardRequestEntity.class));

        return getOpenPlatformApiApp().certifyIDCard(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> certifyAlipay(BaseRequestEntity requestEntity) {
        // BaseRequestEntity is serialized under its own class literal, so the body carries
        // whatever that base type exposes.
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, BaseRequestEntity.class));

        return getOpenPlatformApiApp().certifyAlipay(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> certifyPhone(CertifyPhoneRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, CertifyPhoneRequestEntity.class));

        // The repository name certifyPhone maps to the client's certifyPhoneNum, so a rename on
        // either side must keep this pairing.
        return getOpenPlatformApiApp().certifyPhoneNum(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> certifyUnionPay(CertifyUnionPayRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, CertifyUnionPayRequestEntity.class));

        return getOpenPlatformApiApp().certifyUnionPay(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<IDCardResponseEntity>> idenfIDCard(IdentifIDCardRequestEntity requestEntity) {
        // A null image file throws a NullPointerException on getName before any request is built.
        File file = requestEntity.getImage();
        Map<String, RequestBody> params = new HashMap<>();
        // The map key ends the part name early and appends a filename attribute. For a file named
        // a.jpg the key becomes image";filename="a.jpg, so a header that quotes the key reads
        // name="image";filename="a.jpg". The file content is sent under the generic
        // multipart/form-data media type.
        params.put("image\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // The card type goes as a separate text part beside the image, built by the inherited
        // getRequestBodyText helper.
        params.put("cardType", getRequestBodyText(requestEntity.getCardType()));

        return getOpenPlatformApiApp().idenfIDCard(params);

    }

    @Override
    public Observable<BaseResponse<UnionCardResponseEntity>> idenfUnionCard(IdentifUnionCardRequestEntity requestEntity) {
        Map<String, RequestBody> params = new HashMap<>();
        // Uses the same name-plus-filename key trick as idenfIDCard but sends no cardType part.
        // getImage is called twice, so both calls must return the same file.
        params.put("image\";filename=\"" + requestEntity.getImage().getName(), RequestBody.create(MediaType.parse("multipart/form-data"), requestEntity.getImage()));

        return getOpenPlatformApiApp().idenfUnionCard(params);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> certifyBankCard(CertifyBankRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, CertifyBankRequestEntity.class));

        return getOpenPlatformApiApp().certifyBankCard(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<FaceCertifyRegCmccResponseEntity>> registerCertifyCmcc(FaceCertfyRegCmccRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, FaceCertfyRegCmccRequestEntity.class));

        // The response is typed as FaceCertifyRegCmccResponseEntity, unlike faceCertifyCmcc below,
        // which yields a plain String payload.
        return getOpenPlatformApiApp().registerCertifyCmcc(requestEntityBody);
    }

    @Override
    public Observable<BaseResponse<String>> faceCertifyCmcc(FaceCertfyCmccRequestEntity requestEntity) {
        RequestBody requestEntityBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, FaceCertfyCmccRequestEntity.class));

        return getOpenPlatformApiApp().faceCertifyCmcc(requestEntityBody);
    }
}
