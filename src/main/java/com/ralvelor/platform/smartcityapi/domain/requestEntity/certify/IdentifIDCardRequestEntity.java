/*
 * Holds an image file and a card type string, read through getters only; neither field has a
 * SerializedName annotation and no setter is declared.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

import java.io.File;

/**
 * 身份证识别请求，图片与cardType以multipart上传
 */
public class IdentifIDCardRequestEntity extends BaseRequestEntity {
    private File image;
    private String cardType;

    public File getImage() {
        return image;
    }

    public String getCardType() {
        return cardType;
    }
}
