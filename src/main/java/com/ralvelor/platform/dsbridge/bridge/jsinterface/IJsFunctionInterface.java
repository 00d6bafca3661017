/*
 * Declares ten callbacks a host must implement, shaped like IJsUIInterface: each takes a
 * FunctionRequestModel and a CompletionHandler<String>.
 */
package com.ralvelor.platform.dsbridge.bridge.jsinterface;

import com.ralvelor.platform.dsbridge.bridge.model.request.FunctionRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

/**
 * 功能接口，js和原生交互项目中必须提供的功能
 */
public interface IJsFunctionInterface {

    /**
     * The methods return void, so every result, failure included, has to reach the caller through
     * handler.complete.
     */
    void startShare(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void getPhoneInfo(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void chooseImage(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void getCurrentLocation(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void scan(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void callPhone(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void firstSelector(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void datePicker(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void imageViewer(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void openNativeMap(FunctionRequestModel requestModel, CompletionHandler<String> handler);
}
