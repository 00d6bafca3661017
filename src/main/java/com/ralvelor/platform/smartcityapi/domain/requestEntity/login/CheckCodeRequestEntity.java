/*
 * Carries username, SMS code and kind as write-only strings, each serialized by Gson under a key
 * equal to its field name.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 校验短信验证码请求，kind："0"注册、"1"找回密码、"2"银行卡认证注册
 */
public class CheckCodeRequestEntity extends BaseRequestEntity {
    @SerializedName("username")
    private String username;
    @SerializedName("mssCode")
    private String mssCode;
    /**
     * kind is a string, so the codes are sent as text such as "0", not as numbers; the class
     * checks no value.
     */
    @SerializedName("kind")
    private String kind;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMssCode(String mssCode) {
        this.mssCode = mssCode;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
