/*
 * Typed envelope that Gson fills by reflection from the page's JSON; it has only getters, and the
 * caller's TypeToken fixes the type of data.
 */
package com.ralvelor.platform.dsbridge.bridge.model;

/**
 * H5 请求体：{"appKey":"","version":"","data":{}}
 */
public class BaseH5Request<T> {

    private String appKey;
    private String version;
    private T data;

    public String getAppKey() {
        return appKey;
    }

    public String getVersion() {
        return version;
    }

    public T getData() {
        return data;
    }
}
