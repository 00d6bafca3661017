package com.ralvelor.platform.dsbridge.bridge.exception;

/**
 * version 为空
 */
public class VersionErrorException extends Exception {
}
