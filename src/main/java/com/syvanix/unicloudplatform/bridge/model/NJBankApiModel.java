/*
 * Holds seven string values with plain getters and setters on top of BaseH5ResponseEntity. No
 * field has a @SerializedName, so a Gson mapping of this class would take each field name,
 * spelling included, as its JSON key.
 */
package com.syvanix.unicloudplatform.bridge.model;

import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

public class NJBankApiModel extends BaseH5ResponseEntity {
    private String sdkType;
    private String sdkVersion;
    private String sdkDesc;
    private String sdkImei;
    private String sdkOSVersion;
    /**
     * applicaotionID and appID are separate fields, so setting one leaves the other unchanged.
     */
    private String applicaotionID;
    private String appID;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getApplicaotionID() {
        return applicaotionID;
    }

    public void setApplicaotionID(String applicaotionID) {
        this.applicaotionID = applicaotionID;
    }

    public String getSdkDesc() {
        return sdkDesc;
    }

    public void setSdkDesc(String sdkDesc) {
        this.sdkDesc = sdkDesc;
    }

    public String getSdkImei() {
        return sdkImei;
    }

    public void setSdkImei(String sdkImei) {
        this.sdkImei = sdkImei;
    }

    public String getSdkOSVersion() {
        return sdkOSVersion;
    }

    public void setSdkOSVersion(String sdkOSVersion) {
        this.sdkOSVersion = sdkOSVersion;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
