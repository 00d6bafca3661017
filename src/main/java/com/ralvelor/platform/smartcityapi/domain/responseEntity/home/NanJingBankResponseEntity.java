/*
 * Declares no members beyond BaseResponseEntity; HomeRepositoyImp.getNanjingBankSign uses it as
 * its payload type.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class NanJingBankResponseEntity extends BaseResponseEntity {
}
