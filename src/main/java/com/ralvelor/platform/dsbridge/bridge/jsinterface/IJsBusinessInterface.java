/*
 * Declares two example callbacks a host implements, each receiving a BusinessRequestModel and the
 * CompletionHandler<String> used to reply.
 */
package com.ralvelor.platform.dsbridge.bridge.jsinterface;

import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

/**
 * 借口示例，需使用者实现具体业务逻辑
 */
public interface IJsBusinessInterface {

    void getUserInfo(BusinessRequestModel request, CompletionHandler<String> handler);

    void doWechatPay(BusinessRequestModel request, CompletionHandler<String> handler);
}
