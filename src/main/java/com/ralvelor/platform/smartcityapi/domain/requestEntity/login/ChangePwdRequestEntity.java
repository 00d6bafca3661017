/*
 * Request entity that adds no fields or methods to BaseRequestEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class ChangePwdRequestEntity extends BaseRequestEntity {
}
