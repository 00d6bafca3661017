/*
 * Builds the signed parameter map for an API request at construction time; callers read it through
 * getRequestParamsMap.
 */
package com.ralvelor.platform.smartcityapi.domain.base;

import com.ralvelor.platform.base_component.utils.MD5Utils;
import com.ralvelor.platform.smartcityapi.BuildConfig;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 带签名的请求参数：appId、版本、签名方式、时间戳、参数及其MD5签名
 */
public class HttpRequestParams {

    /**
     * LinkedHashMap keeps insertion order, so entries iterate as appId, version, signType,
     * timestamp, params, sign.
     */
    private final Map<String, String> requestParamsMap = new LinkedHashMap<>();

    public HttpRequestParams(String secretKey, String params) {
        // The time is read once, so the timestamp entry and the signed text hold the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        requestParamsMap.put("appId", BuildConfig.APP_ID);
        requestParamsMap.put("version", DomainConstants.HTTP_API_VERSION);
        requestParamsMap.put("signType", DomainConstants.SIGN_TYPE);
        requestParamsMap.put("timestamp", timestamp);
        requestParamsMap.put("params", params);
        // The sign is the MD5 of appId, timestamp, params and secretKey concatenated without
        // separators; secretKey itself is never put in the map.
        requestParamsMap.put("sign", MD5Utils.getStringMD5(BuildConfig.APP_ID + timestamp + params + secretKey));
    }

    public Map<String, String> getRequestParamsMap() {
        return requestParamsMap;
    }
}
