/*
 * Request body for an app search. Its single field carries the search value, which Gson writes
 * under the key "blurname".
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * app搜索
 */
public class AppSearchRequestEntity extends BaseRequestEntity {
    @SerializedName("blurname")
    private String blurname;

    public String getBlurname() {
        return blurname;
    }

    public void setBlurname(String blurname) {
        this.blurname = blurname;
    }

}
