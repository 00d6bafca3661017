/*
 * Request entity that adds no fields or methods to BaseRequestEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.comment;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class AppCommentListRequestEntity extends BaseRequestEntity {
}
