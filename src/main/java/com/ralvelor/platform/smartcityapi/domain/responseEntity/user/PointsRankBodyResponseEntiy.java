/*
 * No members of its own; everything an instance holds is inherited from BaseResponseEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class PointsRankBodyResponseEntiy extends BaseResponseEntity {
}
