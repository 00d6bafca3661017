/*
 * Read-only card number and attachment ids filled by Gson from "cardNum" and "attachIds"; either
 * stays null when the response lacks its key.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 银行卡识别结果
 */
public class UnionCardResponseEntity extends BaseResponseEntity {
    @SerializedName("cardNum")
    private String cardNum;
    @SerializedName("attachIds")
    private String attachIds;

    public String getCardNum() {
        return cardNum;
    }

    public String getAttachIds() {
        return attachIds;
    }
}
