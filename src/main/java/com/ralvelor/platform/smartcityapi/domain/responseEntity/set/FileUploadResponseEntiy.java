/*
 * Exposes the upload response's attachId read-only; deserialization alone sets it, leaving it null
 * when the key is absent.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 附件上传结果
 */
public class FileUploadResponseEntiy extends BaseResponseEntity {
    @SerializedName("attachId")
    private String attachId;

    public String getAttachId() {
        return attachId;
    }
}
