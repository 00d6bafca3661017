package com.ralvelor.platform.smartcityapi.domain.base;

import com.ralvelor.platform.smartcityapi.BuildConfig;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 带签名的请求参数：appId、版本、签名方式、时间戳、参数及其MD5签名
 */
public class HttpRequestParams {

    private final Map<String, String> requestParamsMap = new LinkedHashMap<>();

    public HttpRequestParams(String secretKey, String params) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        requestParamsMap.put("appId", BuildConfig.APP_ID);
        requestParamsMap.put("version", DomainConstants.HTTP_API_VERSION);
        requestParamsMap.put("signType", DomainConstants.SIGN_TYPE);
        requestParamsMap.put("timestamp", timestamp);
        requestParamsMap.put("params", params);
        requestParamsMap.put("sign", md5(BuildConfig.APP_ID + timestamp + params + secretKey));
    }

    public Map<String, String> getRequestParamsMap() {
        return requestParamsMap;
    }

    private static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance(DomainConstants.SIGN_TYPE).digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
