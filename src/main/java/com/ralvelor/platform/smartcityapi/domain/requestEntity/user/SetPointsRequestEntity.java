/*
 * Request for awarding points. pointRuleId and code have no SerializedName, so if Gson serializes
 * this object, the JSON keys are the field names "pointRuleId" and "code".
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 积分获取请求
 */
public class SetPointsRequestEntity extends BaseRequestEntity {

    private String pointRuleId;
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPointRuleId() {
        return pointRuleId;
    }

    public void setPointRuleId(String pointRuleId) {
        this.pointRuleId = pointRuleId;
    }
}
