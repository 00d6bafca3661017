/*
 * Request entity that adds no fields or methods to BaseRequestEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class PointsRuleRequestEntity extends BaseRequestEntity {
}
