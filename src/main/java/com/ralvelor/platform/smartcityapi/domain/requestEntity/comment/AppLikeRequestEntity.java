/*
 * Request body for liking or unliking a target. Gson writes the three fields under the keys named
 * in their annotations. The constants give the string codes that callers put into likeType and
 * opType.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 第三方赞踩请求类
 */
public class AppLikeRequestEntity extends BaseRequestEntity {
    /**
     * These are the likeType codes. setLikeType stores any String without checking it, so only the
     * use of these constants keeps values consistent.
     */
    public static final String COMMENTTYPE_COMMENT = "1";
    public static final String COMMENTTYPE_LIVE = "2";
    public static final String COMMENTTYPE_REPLAY = "3";
    /**
     * These are the opType codes. They are independent of the likeType codes, so a request sets
     * each field on its own.
     */
    public static final String OPTYPE_LIKE = "1";
    public static final String OPTYPE_UNLIKE = "0";
    @SerializedName("likeType")
    private String likeType;
    @SerializedName("topicId")
    private String topicId;
    @SerializedName("opType")
    private String opType;

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }
}
