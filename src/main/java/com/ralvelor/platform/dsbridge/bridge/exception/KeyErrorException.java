package com.ralvelor.platform.dsbridge.bridge.exception;

/**
 * appKey 为空
 */
public class KeyErrorException extends Exception {
}
