package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 获取用户积分显示
 */
public class UserPointsRequestEntity extends BaseRequestEntity {
}
