/*
 * Holds only url, read from the JSON key "url". With no setter, it gets a value only through Gson
 * deserialization.
 */
package com.syvanix.unicloudplatform.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;

/**
 * BusinessApi.openVideo 的参数：要播放的视频地址。
 */
public class VideoRequestModel extends BusinessRequestModel {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
