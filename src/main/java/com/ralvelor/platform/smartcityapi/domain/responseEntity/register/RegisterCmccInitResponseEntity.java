/*
 * Declares no members; it exists only as a distinct type extending BaseResponseEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.register;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class RegisterCmccInitResponseEntity extends BaseResponseEntity {
}
