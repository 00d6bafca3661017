/*
 * Read-only user profile of thirteen String fields, each mapped from the JSON key of the same name
 * and exposed only through a getter. With no setters or constructor, values come solely from
 * reflective deserialization such as Gson's, and any key the response omits leaves its field null.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 用户信息，authStatus："0"/空 未认证、"1"已认证、"2"认证失败、"3"认证中
 */
public class UserInfoResponseEntiy extends BaseResponseEntity {
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("userId")
    private String userId;
    @SerializedName("realname")
    private String realname;
    /**
     * Identity and account numbers stay Strings, which keeps leading zeros and values longer than
     * a long's 19 digits intact.
     */
    @SerializedName("certificateNo")
    private String certificateNo;
    @SerializedName("bankCardNo")
    private String bankCardNo;
    @SerializedName("socialSecurityCardNo")
    private String socialSecurityCardNo;
    @SerializedName("aliPayNo")
    private String aliPayNo;
    @SerializedName("providentFundAccount")
    private String providentFundAccount;
    /**
     * Null, empty and "0" share one meaning under the class note, so a check such as
     * "0".equals(authStatus) alone misses the null and empty cases.
     */
    @SerializedName("authStatus")
    private String authStatus;
    @SerializedName("userType")
    private String userType;
    @SerializedName("communityAuthStatus")
    private String communityAuthStatus;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealname() {
        return realname;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getSocialSecurityCardNo() {
        return socialSecurityCardNo;
    }

    public String getAliPayNo() {
        return aliPayNo;
    }

    public String getProvidentFundAccount() {
        return providentFundAccount;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getUserType() {
        return userType;
    }

    public String getCommunityAuthStatus() {
        return communityAuthStatus;
    }
}
