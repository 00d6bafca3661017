/*
 * User-information payload returned to the page. Callers fill it through setters, and it is
 * serialized by field reflection because it has no getters. Fields never set stay null and are
 * left out of Gson output by default, so the page sees only the keys that were actually set.
 */
package com.ralvelor.platform.dsbridge.bridge.model.response;

import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

/**
 * 用户信息
 */
public class BusinessResponseModel extends BaseH5ResponseEntity {

    private String authToken;
    private String phoneNo;
    private String nickName;
    private String headImg;
    private String userId;
    private String userRealName;
    private String idCardNo;
    private String bankCardNo;
    private String socialSecurityCardNo;
    private String alipayNo;
    private String providentFundAccount;

    /**
     * Each setter only assigns its field; no value is checked or reformatted, so the page receives
     * exactly what was set.
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setSocialSecurityCardNo(String socialSecurityCardNo) {
        this.socialSecurityCardNo = socialSecurityCardNo;
    }

    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public void setProvidentFundAccount(String providentFundAccount) {
        this.providentFundAccount = providentFundAccount;
    }
}
