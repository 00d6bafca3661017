package com.ralvelor.platform.smartcityapi.domain.base;

/**
 * 响应实体基类，无数据返回时也用作result的类型
 */
public class BaseResponseEntity {
}
