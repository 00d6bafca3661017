/*
 * Request entity that adds no fields or methods to BaseRequestEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class GovFeedbackDeleteRequestEntity extends BaseRequestEntity {
}
