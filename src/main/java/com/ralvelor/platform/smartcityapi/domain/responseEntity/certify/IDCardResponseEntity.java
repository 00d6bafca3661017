/*
 * Response entity that adds no fields or methods to BaseResponseEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.certify;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class IDCardResponseEntity extends BaseResponseEntity {
}
