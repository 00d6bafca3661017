/*
 * Write-only registration fields (username, password, verification code and type), each serialized
 * by Gson under the key named in its annotation.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 注册请求
 */
public class RegistRequestEntity extends BaseRequestEntity {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    /**
     * This entity sends the code under "verificationCode", while the other code-carrying entities
     * here use "mssCode".
     */
    @SerializedName("verificationCode")
    private String verificationCode;
    @SerializedName("type")
    private String type;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
