/*
 * Read-only URL and user-agent strings filled by Gson from "url" and "userAgent"; either stays
 * null if its key is absent.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 三方H5应用地址及附加的UserAgent
 */
public class H5AppUrlResponseEntity extends BaseResponseEntity {
    @SerializedName("url")
    private String url;
    @SerializedName("userAgent")
    private String userAgent;

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
