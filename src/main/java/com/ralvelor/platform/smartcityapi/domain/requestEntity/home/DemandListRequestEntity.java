/*
 * Request body for a paged list query. Paging numbers travel as Strings, so the caller formats
 * them: setPageSize("10") and setCurrentPageIndex("1") send "pageSize":"10" and
 * "currentPageIndex":"1". With Gson's default settings, fields left null are omitted, so unset
 * filters such as rqStNum or rqStTitle are not sent at all.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 需求/案例列表请求类
 */
public class DemandListRequestEntity extends BaseRequestEntity {
    /**
     * infoType is a free String. This class defines no constants for its values, so the caller
     * must pass the exact code the list query expects.
     */
    @SerializedName("infoType")
    private String infoType;
    @SerializedName("pageSize")
    private String pageSize;
    @SerializedName("currentPageIndex")
    private String currentPageIndex;
    @SerializedName("rqStNum")
    private String rqStNum;
    @SerializedName("rqStTitle")
    private String rqStTitle;

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(String currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public String getRqStNum() {
        return rqStNum;
    }

    public void setRqStNum(String rqStNum) {
        this.rqStNum = rqStNum;
    }

    public String getRqStTitle() {
        return rqStTitle;
    }

    public void setRqStTitle(String rqStTitle) {
        this.rqStTitle = rqStTitle;
    }
}
