package com.syvanix.unicloudplatform.utils.download;

/**
 * 版本更新信息：弹框标题、说明（大小和更新日志）、apk地址、是否强制更新。
 */
public class AppUpdateBean {

    private String updateTitle;
    private String updateInfo;
    private String updateUrl;
    private boolean constraint;

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }
}
