/*
 * Response entity that adds no fields or methods to BaseResponseEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.comment;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class AppCommentInsertResponseEntity extends BaseResponseEntity {
}
