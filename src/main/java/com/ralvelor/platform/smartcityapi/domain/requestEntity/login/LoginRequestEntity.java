/*
 * Write-only pair of username and password strings, serialized by Gson under keys equal to the
 * field names; with no getters, the values leave only through serialization.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 密码登录请求
 */
public class LoginRequestEntity extends BaseRequestEntity {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
