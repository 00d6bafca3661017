package com.ralvelor.platform.smartcityapi.domain.base;

/**
 * 请求实体基类，序列化为请求的JSON体
 */
public class BaseRequestEntity {
}
