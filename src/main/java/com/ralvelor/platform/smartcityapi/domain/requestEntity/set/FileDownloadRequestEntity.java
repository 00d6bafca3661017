/*
 * Mutable holder of a download URL, a target directory and a file name, read and written through
 * getters and setters.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 文件下载请求：下载地址、保存目录、文件名
 */
public class FileDownloadRequestEntity extends BaseRequestEntity {
    /**
     * None of these fields has a SerializedName annotation, and the class neither checks them nor
     * joins destDir and fileName into a path.
     */
    private String url;
    private String destDir;
    private String fileName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDestDir() {
        return destDir;
    }

    public void setDestDir(String destDir) {
        this.destDir = destDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
