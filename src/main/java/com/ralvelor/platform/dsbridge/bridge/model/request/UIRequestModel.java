/*
 * Read-only request payload populated by Gson reflection; it has no setters, so keys absent from
 * the JSON leave their fields null.
 */
package com.ralvelor.platform.dsbridge.bridge.model.request;

public class UIRequestModel {

    private String title;
    private String content;
    private String tips;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTips() {
        return tips;
    }

    public String getUrl() {
        return url;
    }
}
