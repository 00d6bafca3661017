/*
 * Empty subclass of BaseResponseEntity; every field and method it has comes from the parent.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.register;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class RegisterSocialInitResponseEntity extends BaseResponseEntity {
}
