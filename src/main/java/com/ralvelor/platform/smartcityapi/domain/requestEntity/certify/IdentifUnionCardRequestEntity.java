/*
 * Holds one image file with a getter and setter; the field carries no SerializedName annotation,
 * unlike the Gson-keyed entities.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

import java.io.File;

/**
 * 银行卡识别请求，图片以multipart的image段上传
 */
public class IdentifUnionCardRequestEntity extends BaseRequestEntity {
    private File image;

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        this.image = image;
    }
}
