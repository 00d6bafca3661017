/*
 * Declares a nested bean for banner entries; the outer class itself adds no fields to
 * BaseResponseEntity, so nothing in it refers to the bean.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 首页菜单
 */
public class AppMenuResponseEntity extends BaseResponseEntity {
    /**
     * Read-only entry filled by Gson from five keys. Every value is a string, including
     * isNeedLogin and isNeedAuth, so callers compare text rather than booleans, and a missing key
     * leaves its field null rather than false. There are no setters, so an entry can only be built
     * by deserialization.
     */
    public static class BannerListBean {
        @SerializedName("url")
        private String url;
        @SerializedName("urlType")
        private String urlType;
        @SerializedName("icon")
        private String icon;
        @SerializedName("isNeedLogin")
        private String isNeedLogin;
        @SerializedName("isNeedAuth")
        private String isNeedAuth;

        public String getUrl() {
            return url;
        }

        public String getUrlType() {
            return urlType;
        }

        public String getIcon() {
            return icon;
        }

        public String getIsNeedLogin() {
            return isNeedLogin;
        }

        public String getIsNeedAuth() {
            return isNeedAuth;
        }
    }
}
