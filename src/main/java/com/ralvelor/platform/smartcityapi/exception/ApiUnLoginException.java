/*
 * Has the same shape as ApiResponseException but is a separate checked type, so callers can catch
 * the not-logged-in case apart from other response errors; message and code come from the given
 * BaseResponse.
 */
package com.ralvelor.platform.smartcityapi.exception;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;

/**
 * 未登录异常
 */

public class ApiUnLoginException extends Exception {

    private final String mResponseCode;

    public ApiUnLoginException(BaseResponse baseResponse) {
        super(baseResponse.getRetMsg());
        this.mResponseCode = baseResponse.getRetCode();
    }

    public String getResponseCode() {
        return mResponseCode;
    }
}
