/*
 * Write-only card number, ID number, customer name, phone and attachment ids, each serialized by
 * Gson under the key named in its annotation; all are plain strings with no validation in this
 * class.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.register;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 注册-银行卡认证请求
 */
public class RegisterBankRequestEntity extends BaseRequestEntity {
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("idNo")
    private String idNo;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("phone")
    private String phone;
    /**
     * A single string, matching in key and type the attachIds that UnionCardResponseEntity
     * returns; several ids, if any, must already be joined into this one string.
     */
    @SerializedName("attachIds")
    private String attachIds;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAttachIds(String attachIds) {
        this.attachIds = attachIds;
    }
}
