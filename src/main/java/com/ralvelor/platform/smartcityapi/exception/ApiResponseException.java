/*
 * Turns a BaseResponse into a checked exception whose message is the response's retMsg and whose
 * getResponseCode returns its retCode, captured once at construction.
 */
package com.ralvelor.platform.smartcityapi.exception;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;

/**
 * 网络请求中出现的非预期的错误（如密码错误等）
 */

public class ApiResponseException extends Exception {
    private final String mResponseCode;

    public ApiResponseException(BaseResponse baseResponse) {
        super(baseResponse.getRetMsg());
        mResponseCode = baseResponse.getRetCode();
    }

    public String getResponseCode() {
        return mResponseCode;
    }
}
