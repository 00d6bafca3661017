/*
 * One payload shape shared by every function bridge call, filled by Gson from the data object; it
 * has no setters, and any field the page omits stays null.
 */
package com.ralvelor.platform.dsbridge.bridge.model.request;

public class FunctionRequestModel {

    private String title;
    private String text;
    private String siteUrl;
    private String phoneNum;
    private String address;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAddress() {
        return address;
    }
}
