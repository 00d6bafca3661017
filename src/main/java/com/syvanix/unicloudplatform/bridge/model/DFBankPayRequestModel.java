/*
 * Holds nine string values for a business request on top of BusinessRequestModel, each with a
 * plain getter and setter and no checks. Every field carries a Gson @SerializedName whose text
 * equals the field name, so the JSON keys stay fixed even if a field is renamed.
 */
package com.syvanix.unicloudplatform.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;

public class DFBankPayRequestModel extends BusinessRequestModel {
    @SerializedName("mid")
    private String mid;
    @SerializedName("midNam")
    private String midNam;
    @SerializedName("midAccno")
    private String midAccno;
    @SerializedName("amount")
    private String amount;
    @SerializedName("requestTimestamp")
    private String requestTimestamp;
    @SerializedName("msg")
    private String msg;
    /**
     * The JSON key is spelled terminerid exactly as written here; input that uses any other
     * spelling leaves this field null.
     */
    @SerializedName("terminerid")
    private String terminerid;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("merchantUserId")
    private String merchantUserId;

    /**
     * Every field starts null, and Gson leaves null fields out of its output unless serializeNulls
     * is enabled.
     */
    public DFBankPayRequestModel() {
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMidNam() {
        return midNam;
    }

    public void setMidNam(String midNam) {
        this.midNam = midNam;
    }

    public String getMidAccno() {
        return midAccno;
    }

    public void setMidAccno(String midAccno) {
        this.midAccno = midAccno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRequestTimestamp() {
        return requestTimestamp;
    }

    public void setRequestTimestamp(String requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTerminerid() {
        return terminerid;
    }

    public void setTerminerid(String terminerid) {
        this.terminerid = terminerid;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(String merchantUserId) {
        this.merchantUserId = merchantUserId;
    }
}
