/*
 * Holds a list of app entries that Gson fills from the "appList" key. The outer class only exposes
 * the list, while each nested entry is a mutable bean with a getter and setter for every one of
 * its sixteen string fields. Entries can therefore be edited after deserialization, and changes
 * show through the same list that getAppList returns.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

/**
 * 我的应用分组
 */
public class MineAppsResponseEntity extends BaseResponseEntity {
    /**
     * Null when the response has no "appList" key; the getter returns this same list object, so
     * changes made through it reach this response.
     */
    @SerializedName("appList")
    private List<AppListBean> appList;

    public List<AppListBean> getAppList() {
        return appList;
    }

    /**
     * Unlike the read-only beans elsewhere in this package, every field here has a setter, so an
     * entry can also be built or changed in code, not only through Gson.
     */
    public static class AppListBean {
        @SerializedName("appDesc")
        private String appDesc;
        @SerializedName("appIconId")
        private String appIconId;
        @SerializedName("appId")
        private String appId;
        @SerializedName("appKey")
        private String appKey;
        @SerializedName("appName")
        private String appName;
        @SerializedName("appNamePinYin")
        private String appNamePinYin;
        @SerializedName("appType")
        private String appType;
        @SerializedName("appUrl")
        private String appUrl;
        /**
         * The flag fields isAuth, isDefault, isNeedLogin, isNeedPwd and isVip are all strings, so
         * tests compare text, and a missing key leaves the field null rather than false.
         */
        @SerializedName("isAuth")
        private String isAuth;
        @SerializedName("isDefault")
        private String isDefault;
        @SerializedName("isNeedLogin")
        private String isNeedLogin;
        @SerializedName("isNeedPwd")
        private String isNeedPwd;
        @SerializedName("isVip")
        private String isVip;
        /**
         * order and sortId are strings, so comparing them directly sorts by text: "10" comes
         * before "9". Sorting by number needs parsing first, which fails on null or non-numeric
         * text.
         */
        @SerializedName("order")
        private String order;
        @SerializedName("sortId")
        private String sortId;
        /**
         * Like every field in this bean, valueDesc keeps whatever Gson read, or null if the key
         * was absent, until a setter replaces it.
         */
        @SerializedName("valueDesc")
        private String valueDesc;

        public String getAppDesc() {
            return appDesc;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public String getAppIconId() {
            return appIconId;
        }

        public void setAppIconId(String appIconId) {
            this.appIconId = appIconId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppNamePinYin() {
            return appNamePinYin;
        }

        public void setAppNamePinYin(String appNamePinYin) {
            this.appNamePinYin = appNamePinYin;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getIsNeedLogin() {
            return isNeedLogin;
        }

        public void setIsNeedLogin(String isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public String getIsNeedPwd() {
            return isNeedPwd;
        }

        public void setIsNeedPwd(String isNeedPwd) {
            this.isNeedPwd = isNeedPwd;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getSortId() {
            return sortId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public String getValueDesc() {
            return valueDesc;
        }

        public void setValueDesc(String valueDesc) {
            this.valueDesc = valueDesc;
        }
    }
}
