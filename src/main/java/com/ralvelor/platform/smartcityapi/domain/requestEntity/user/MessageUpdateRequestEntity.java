/*
 * Write-only message id, message type id and status, all strings serialized by Gson under keys
 * equal to the field names.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 消息已读、删除请求
 */
public class MessageUpdateRequestEntity extends BaseRequestEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("messageTypeId")
    private String messageTypeId;
    /**
     * status is free text; the class does not restrict it, so the server decides what each value
     * means.
     */
    @SerializedName("status")
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageTypeId(String messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
