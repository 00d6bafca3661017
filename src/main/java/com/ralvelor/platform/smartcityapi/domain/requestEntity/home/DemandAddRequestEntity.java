/*
 * Request body for adding a demand entry: title, content, address and attachment ids. Each value
 * is a plain String that Gson writes under the key named in its annotation. The setters store
 * values unchanged, so any length or emptiness check has to happen before the request is built.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 需求添加
 */
public class DemandAddRequestEntity extends BaseRequestEntity {
    @SerializedName("rqStTitle")
    private String rqStTitle;
    @SerializedName("rqStContent")
    private String rqStContent;
    @SerializedName("rqStAddress")
    private String rqStAddress;
    /**
     * attachIds is one String, not a list. Several ids must be joined by the caller into a single
     * value before setting it.
     */
    @SerializedName("attachIds")
    private String attachIds;

    public String getRqStTitle() {
        return rqStTitle;
    }

    public void setRqStTitle(String rqStTitle) {
        this.rqStTitle = rqStTitle;
    }

    public String getRqStContent() {
        return rqStContent;
    }

    public void setRqStContent(String rqStContent) {
        this.rqStContent = rqStContent;
    }

    public String getRqStAddress() {
        return rqStAddress;
    }

    public void setRqStAddress(String rqStAddress) {
        this.rqStAddress = rqStAddress;
    }

    public String getAttachIds() {
        return attachIds;
    }

    public void setAttachIds(String attachIds) {
        this.attachIds = attachIds;
    }


}
