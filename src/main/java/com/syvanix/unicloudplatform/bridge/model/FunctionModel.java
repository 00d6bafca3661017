/*
 * Response body returned to H5 pages. It is filled only through setters and has no getters, so the
 * data leaves only through JSON serialization. The annotation values are the keys the page reads:
 * renaming a Java field has no effect on the JSON, but changing a SerializedName value changes
 * what the page receives.
 */
package com.syvanix.unicloudplatform.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

/**
 * 通用功能（FunctionApi）返回给H5的数据：设备信息、选择的图片、定位、扫码结果。
 * Each call fills only its own fields; Gson leaves the null ones out of the JSON.
 */
public class FunctionModel extends BaseH5ResponseEntity {
    /**
     * Device information: id, OS SDK, OS type and app version.
     */
    @SerializedName("uniqueId")
    private String uniqueId;
    @SerializedName("OSSDK")
    private String OSSDK;
    @SerializedName("OSType")
    private String OSType;
    @SerializedName("appVersion")
    private String appVersion;
    /**
     * The picked image: file name, local path and its Base64 content.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("path")
    private String path;
    @SerializedName("imageBase64")
    private String imageBase64;
    /**
     * Location, kept as strings rather than numbers, plus the resolved address.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("address")
    private String address;
    /**
     * Text decoded from a scanned code.
     */
    @SerializedName("qrContent")
    private String qrContent;

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setOSSDK(String OSSDK) {
        this.OSSDK = OSSDK;
    }

    public void setOSType(String OSType) {
        this.OSType = OSType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }
}
