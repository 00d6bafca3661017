/*
 * Read-only app version record: six String fields filled from the JSON keys named in their
 * @SerializedName, exposed only through getters. With no setters or constructor, values arrive
 * solely by reflective deserialization such as Gson's and stay null for any key the response
 * lacks.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * app版本信息，verSequenceNum与targetSize(KB)为数字字符串
 */
public class AppUpdateResponseEntiy extends BaseResponseEntity {
    @SerializedName("verSequenceNum")
    private String verSequenceNum;
    @SerializedName("newVersion")
    private String newVersion;
    /**
     * Being a String, the size must be parsed before arithmetic, e.g. Integer.parseInt("2048") /
     * 1024 gives 2 for megabytes.
     */
    @SerializedName("targetSize")
    private String targetSize;
    @SerializedName("updateLog")
    private String updateLog;
    @SerializedName("constraintupdate")
    private String constraintupdate;
    @SerializedName("apkFileUrl")
    private String apkFileUrl;

    public String getVerSequenceNum() {
        return verSequenceNum;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getConstraintupdate() {
        return constraintupdate;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }
}
