/*
 * Request body for updating a user profile: real name, mobile, name spelling and sex, each sent
 * under its annotated key. objectFromData does the reverse and rebuilds an instance from a JSON
 * string.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 更新用户信息
 */
public class UpdateUserInfoRequestEntity extends BaseRequestEntity {

    @SerializedName("realname")
    private String realname;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("name_spell")
    private String name_spell;
    @SerializedName("sex")
    private String sex;

    /**
     * Parses str with a new Gson instance, matching keys against the SerializedName values. For
     * example, {"realname":"A","sex":"1"} fills realname and sex and leaves mobile and name_spell
     * null. A null str gives null, and malformed JSON throws JsonSyntaxException.
     */
    public static UpdateUserInfoRequestEntity objectFromData(String str) {

        return new Gson().fromJson(str, UpdateUserInfoRequestEntity.class);
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName_spell() {
        return name_spell;
    }

    public void setName_spell(String name_spell) {
        this.name_spell = name_spell;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
