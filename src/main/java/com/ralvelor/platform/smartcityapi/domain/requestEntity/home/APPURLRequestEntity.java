/*
 * Carries one string that Gson serializes under the key "code"; it has a setter but no getter.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 三方H5应用地址请求
 */
public class APPURLRequestEntity extends BaseRequestEntity {
    @SerializedName("code")
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
