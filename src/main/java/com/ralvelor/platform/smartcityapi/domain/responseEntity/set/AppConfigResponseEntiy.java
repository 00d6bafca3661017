/*
 * Holds an app-configuration reply that Gson fills from three top-level keys: one "config" object
 * and two arrays, "windowsList" and "guideList", each element becoming its nested bean. ConfigBean
 * carries paths, an app name, a support phone, QR codes, an icon and two version values, all as
 * strings. WindowsListBean and GuideListBean each describe an entry with a URL, start and end
 * times, a URL type, an icon and login/auth flags, and WindowsListBean adds windowType, count and
 * interval. Unlike the demand-list reply, none of these classes is Serializable. A missing key
 * leaves its field null, except count, which is an int and defaults to 0.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

public class AppConfigResponseEntiy extends BaseResponseEntity {

    /**
     * Null if the reply has no "config" key, so a chain such as getConfig().getAppName() needs a
     * null check first.
     */
    @SerializedName("config")
    private ConfigBean config;
    /**
     * Null when the key is absent and empty for an empty array. Elements keep the order they have
     * in the JSON array.
     */
    @SerializedName("windowsList")
    private List<WindowsListBean> windowsList;
    @SerializedName("guideList")
    private List<GuideListBean> guideList;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public List<WindowsListBean> getWindowsList() {
        return windowsList;
    }

    public void setWindowsList(List<WindowsListBean> windowsList) {
        this.windowsList = windowsList;
    }

    public List<GuideListBean> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<GuideListBean> guideList) {
        this.guideList = guideList;
    }

    /**
     * Every setting is a String, so no type conversion happens during parsing and malformed values
     * pass through unchanged.
     */
    public static class ConfigBean {
        @SerializedName("fileFatherPath")
        private String fileFatherPath;

        @SerializedName("fileServiceRealPath")
        private String fileServiceRealPath;
        @SerializedName("fileServicePath")
        private String fileServicePath;
        @SerializedName("appName")
        private String appName;
        @SerializedName("supportPhone")
        private String supportPhone;
        @SerializedName("androidQRcode")
        private String androidQRcode;
        @SerializedName("iosQRcode")
        private String iosQRcode;
        @SerializedName("appIcon")
        private String appIcon;
        /**
         * Both version values are strings. Comparing them as text ranks "10" below "9", so any
         * newer or older check needs numeric parsing first.
         */
        @SerializedName("guideUpVer")
        private String guideUpVer;
        @SerializedName("configUpVer")
        private String configUpVer;
        @SerializedName("downloadpathtest")
        private String downloadpathtest;

        public String getFileServiceRealPath() {
            return fileServiceRealPath;
        }

        public void setFileServiceRealPath(String fileServiceRealPath) {
            this.fileServiceRealPath = fileServiceRealPath;
        }

        public String getFileServicePath() {
            return fileServicePath;
        }

        public void setFileServicePath(String fileServicePath) {
            this.fileServicePath = fileServicePath;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getSupportPhone() {
            return supportPhone;
        }

        public void setSupportPhone(String supportPhone) {
            this.supportPhone = supportPhone;
        }

        public String getAndroidQRcode() {
            return androidQRcode;
        }

        public void setAndroidQRcode(String androidQRcode) {
            this.androidQRcode = androidQRcode;
        }

        public String getIosQRcode() {
            return iosQRcode;
        }

        public void setIosQRcode(String iosQRcode) {
            this.iosQRcode = iosQRcode;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getGuideUpVer() {
            return guideUpVer;
        }

        public void setGuideUpVer(String guideUpVer) {
            this.guideUpVer = guideUpVer;
        }

        public String getConfigUpVer() {
            return configUpVer;
        }

        public void setConfigUpVer(String configUpVer) {
            this.configUpVer = configUpVer;
        }

        public String getDownloadpathtest() {
            return downloadpathtest;
        }

        public void setDownloadpathtest(String downloadpathtest) {
            this.downloadpathtest = downloadpathtest;
        }

        public String getFileFatherPath() {
            return fileFatherPath;
        }

        public void setFileFatherPath(String fileFatherPath) {
            this.fileFatherPath = fileFatherPath;
        }
    }

    /**
     * One element of "windowsList". It is static so Gson can create it on its own.
     */
    public static class WindowsListBean {

        @SerializedName("id")
        private String id;
        @SerializedName("windowType")
        private String windowType;
        @SerializedName("url")
        private String url;
        /**
         * Start and end times are raw strings, and nothing here parses them or checks that start
         * comes before end.
         */
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("urlType")
        private String urlType;
        /**
         * The only non-String field. A missing key gives 0, and a value Gson cannot read as an int
         * makes the whole parse fail rather than just this field.
         */
        @SerializedName("count")
        private int count;
        /**
         * Kept as text, unlike count, so any numeric use needs parsing by the caller.
         */
        @SerializedName("interval")
        private String interval;
        @SerializedName("icon")
        private String icon;
        /**
         * Both flags are strings rather than booleans and are null when absent, so test them with
         * a constant on the left of equals.
         */
        @SerializedName("isNeedLogin")
        private String isNeedLogin;
        @SerializedName("isNeedAuth")
        private String isNeedAuth;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWindowType() {
            return windowType;
        }

        public void setWindowType(String windowType) {
            this.windowType = windowType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIsNeedLogin() {
            return isNeedLogin;
        }

        public void setIsNeedLogin(String isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public String getIsNeedAuth() {
            return isNeedAuth;
        }

        public void setIsNeedAuth(String isNeedAuth) {
            this.isNeedAuth = isNeedAuth;
        }
    }

    /**
     * Has the same fields as WindowsListBean except windowType, count and interval. The two share
     * no base class, so a change to a common field has to be made in both.
     */
    public static class GuideListBean {

        @SerializedName("id")
        private String id;
        @SerializedName("url")
        private String url;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("urlType")
        private String urlType;
        @SerializedName("isNeedLogin")
        private String isNeedLogin;
        /**
         * Like the window flags, a string that is null when the key is missing.
         */
        @SerializedName("isNeedAuth")
        private String isNeedAuth;
        @SerializedName("icon")
        private String icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        public String getIsNeedLogin() {
            return isNeedLogin;
        }

        public void setIsNeedLogin(String isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public String getIsNeedAuth() {
            return isNeedAuth;
        }

        public void setIsNeedAuth(String isNeedAuth) {
            this.isNeedAuth = isNeedAuth;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
