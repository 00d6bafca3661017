/*
 * Carries one write-only string serialized by Gson under "headerImg"; it holds an id, not image
 * bytes, and has no getter.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 修改头像请求，headerImg为上传得到的附件id
 */
public class ChangeUserHeaderRequestEntity extends BaseRequestEntity {
    @SerializedName("headerImg")
    private String headerImg;

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }
}
