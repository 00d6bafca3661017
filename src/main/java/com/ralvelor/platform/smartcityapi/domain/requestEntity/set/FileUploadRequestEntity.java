/*
 * Describes a file upload. serviceType tags what the upload is for, using one of the string codes
 * below, and files lists the local files to send. Only serviceType carries a SerializedName. files
 * holds java.io.File handles rather than file contents, so reading the bytes is left to whatever
 * sends the request.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

import java.io.File;
import java.util.List;

/**
 * 多种类型文件上传请求类
 */
public class FileUploadRequestEntity extends BaseRequestEntity {

    /**
     * Service type codes run from "1000" to "1012". serviceType itself is a free String, so only
     * these constants keep callers consistent.
     */
    public static final String TYPE_OTHER = "1000";
    public static final String TYPE_TAKEPICANYWAY = "1001";
    public static final String TYPE_INFORMATION = "1002";
    public static final String TYPE_HEADER = "1003";
    public static final String TYPE_CONFIG = "1004";
    public static final String TYPE_INSTALLPACK = "1005";
    public static final String TYPE_APPICONS = "1006";
    public static final String TYPE_SPLASH = "1007";
    public static final String TYPE_BANNER = "1008";
    public static final String TYPE_INDENTIFICATION_PHONE = "1009";
    public static final String TYPE_TOUBIAO = "1010";
    public static final String TYPE_MY_DONE = "1011";
    public static final String TYPE_APPCOMMENT = "1012";

    @SerializedName("serviceType")
    private String serviceType;
    /**
     * This field is a list of File references, not data. The files must still exist on disk when
     * the upload is sent.
     */
    private List<File> files;

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
