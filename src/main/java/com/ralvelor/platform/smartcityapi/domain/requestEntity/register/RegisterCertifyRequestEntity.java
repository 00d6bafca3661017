/*
 * Write-only set of registration and certification fields, each a string serialized by Gson under
 * a key equal to its field name. Only setters exist, and nothing here checks that fields fit
 * together for a given certifyType.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.register;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 注册认证、保存注册信息请求
 */
public class RegisterCertifyRequestEntity extends BaseRequestEntity {
    /**
     * Free-form string; the class defines no allowed values.
     */
    @SerializedName("certifyType")
    private String certifyType;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("idNo")
    private String idNo;
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("phone")
    private String phone;
    /**
     * password and mssCode travel in the same body as identity and card data, so one instance
     * holds every value sent in this request.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("mssCode")
    private String mssCode;
    /**
     * inviteCode is set only through its setter; if left unset it stays null.
     */
    @SerializedName("inviteCode")
    private String inviteCode;

    public void setCertifyType(String certifyType) {
        this.certifyType = certifyType;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMssCode(String mssCode) {
        this.mssCode = mssCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
