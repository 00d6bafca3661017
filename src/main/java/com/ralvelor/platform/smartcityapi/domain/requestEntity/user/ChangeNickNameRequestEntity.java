/*
 * Carries one write-only nickname string, serialized by Gson under the key "nickname"; there is no
 * getter.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 修改昵称请求
 */
public class ChangeNickNameRequestEntity extends BaseRequestEntity {
    @SerializedName("nickname")
    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
