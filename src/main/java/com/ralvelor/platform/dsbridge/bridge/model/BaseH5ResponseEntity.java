package com.ralvelor.platform.dsbridge.bridge.model;

/**
 * 返回数据的基类
 */
public class BaseH5ResponseEntity {
}
