/*
 * Request body for asking for an SMS verification code. The Java field telphoneNum is written
 * under the JSON key "phoneNum", so renaming the field or its accessors leaves the wire format
 * unchanged.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 获取短信验证码请求
 */
public class GetSmsRequestEntity extends BaseRequestEntity {
    @SerializedName("phoneNum")
    private String telphoneNum;

    public String getTelphoneNum() {
        return telphoneNum;
    }

    public void setTelphoneNum(String telphoneNum) {
        this.telphoneNum = telphoneNum;
    }
}
