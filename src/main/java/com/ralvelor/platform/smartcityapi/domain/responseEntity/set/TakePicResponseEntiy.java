/*
 * Contributes no members; all state and behaviour come from BaseResponseEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class TakePicResponseEntiy extends BaseResponseEntity {
}
