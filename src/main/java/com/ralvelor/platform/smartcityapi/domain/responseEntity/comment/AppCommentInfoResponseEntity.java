/*
 * Response data for a third-party app's comment summary: app id, description, phone, comment count
 * and score. The fields have no SerializedName annotations, so a Gson mapping uses the field names
 * themselves as JSON keys.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.comment;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 第三方app评论相关信息
 */
public class AppCommentInfoResponseEntity extends BaseResponseEntity {
    private String appId;
    private String appDesc;
    private String appPhone;
    private String commentNo;
    /**
     * appScore is a primitive float, so a response without a score reads as 0.0 rather than null.
     * A missing score cannot be told apart from a real zero.
     */
    private float appScore;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppPhone() {
        return appPhone;
    }

    public void setAppPhone(String appPhone) {
        this.appPhone = appPhone;
    }

    public String getCommentNo() {
        return commentNo;
    }

    public void setCommentNo(String commentNo) {
        this.commentNo = commentNo;
    }

    public float getAppScore() {
        return appScore;
    }

    public void setAppScore(float appScore) {
        this.appScore = appScore;
    }
}
