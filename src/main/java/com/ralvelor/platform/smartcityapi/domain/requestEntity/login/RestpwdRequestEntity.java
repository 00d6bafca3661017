/*
 * Write-only username, new password and SMS code for a reset, serialized by Gson under the
 * annotated keys.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 重置密码请求
 */
public class RestpwdRequestEntity extends BaseRequestEntity {
    @SerializedName("username")
    private String username;
    /**
     * The annotation pins the all-lowercase key "newpassword", so renaming the Java field leaves
     * the JSON unchanged.
     */
    @SerializedName("newpassword")
    private String newpassword;
    @SerializedName("mssCode")
    private String mssCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public void setMssCode(String mssCode) {
        this.mssCode = mssCode;
    }
}
