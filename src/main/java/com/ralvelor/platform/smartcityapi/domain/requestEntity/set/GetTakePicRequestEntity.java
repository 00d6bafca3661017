/*
 * Request entity that adds no fields or methods to BaseRequestEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class GetTakePicRequestEntity extends BaseRequestEntity {
}
