/*
 * Read-only search result filled by Gson: a type string, a list of app entries and a voice
 * message. Which fields are filled depends on the response; absent keys leave fields null.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

/**
 * AI搜索结果，type："1"打开应用、"2"语音播报
 */
public class AISearchResponseEntity extends BaseResponseEntity {
    @SerializedName("type")
    private String type;
    /**
     * Null, not empty, when the response has no "appList" key, so callers must check before
     * iterating.
     */
    @SerializedName("appList")
    private List<AppListBean> appList;
    @SerializedName("voiceMsg")
    private String voiceMsg;

    public String getType() {
        return type;
    }

    public List<AppListBean> getAppList() {
        return appList;
    }

    public String getVoiceMsg() {
        return voiceMsg;
    }

    /**
     * Each list entry exposes only appName; other keys in an entry are ignored by Gson.
     */
    public static class AppListBean {
        @SerializedName("appName")
        private String appName;

        public String getAppName() {
            return appName;
        }
    }
}
