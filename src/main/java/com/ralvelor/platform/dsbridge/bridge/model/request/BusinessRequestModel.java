/*
 * Request payload for business calls, filled by Gson; any field the page omits stays null.
 */
package com.ralvelor.platform.dsbridge.bridge.model.request;

public class BusinessRequestModel {

    private String referer;
    private String payUrl;

    public BusinessRequestModel() {
    }

    public String getReferer() {
        return referer;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
