/*
 * Generic envelope that Gson fills from the API's JSON; filterWebService turns it into an Rx
 * stream that either emits the envelope itself on success or fails with a typed exception carrying
 * it.
 */
package com.ralvelor.platform.smartcityapi.domain.base;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;

import rx.Observable;

/**
 * 接口统一返回：{"retCode":"200","retMsg":"…","result":…}
 */
public class BaseResponse<T> {

    @SerializedName("retCode")
    private String retCode;
    @SerializedName("retMsg")
    private String retMsg;
    @SerializedName("result")
    private T result;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public T getResult() {
        return result;
    }

    /**
     * 200 成功继续下发；208 未登录；其余按接口错误处理
     */
    public Observable<BaseResponse<T>> filterWebService() {
        // The constants are the receivers of equals, so a null retCode fails both checks and ends
        // as ApiResponseException.
        if (DomainConstants.API_RESPONSE_CODE_SUCCESS.equals(retCode)) {
            return Observable.just(this);
        } else if (DomainConstants.API_RESPONSE_CODE_LOGIN.equals(retCode)) {
            // The login case gets its own exception type, separate from every other failure code;
            // both exceptions carry this response.
            return Observable.error(new ApiUnLoginException(this));
        }
        return Observable.error(new ApiResponseException(this));
    }
}
