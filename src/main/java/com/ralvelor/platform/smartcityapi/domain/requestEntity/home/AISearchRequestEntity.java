/*
 * Carries one string that Gson serializes under the key "key"; it has a setter but no getter.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * AI语音搜索请求
 */
public class AISearchRequestEntity extends BaseRequestEntity {
    @SerializedName("key")
    private String key;

    public void setKey(String key) {
        this.key = key;
    }
}
