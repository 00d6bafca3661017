/*
 * Declares the fourteen UI operations that JsUIApi forwards to, one for each of its bridge methods
 * of the same name. JsUIApi calls each one on the Android main thread, and only after the request
 * has a non-empty appKey and version. It passes the request's data, which can be null, together
 * with the page's handler.
 */
package com.ralvelor.platform.dsbridge.bridge.jsinterface;

import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

/**
 * 需要实现的页面布局接口
 */
public interface IJsUIInterface {

    /**
     * JsUIApi replies only on failure, so an implementation has to call handler.complete itself
     * for the page to get a success reply; an exception it throws turns into the unknown-error
     * reply.
     */
    void setTitle(UIRequestModel requestModel, CompletionHandler<String> handler);

    void exit(UIRequestModel requestModel, CompletionHandler<String> handler);

    void goBack(UIRequestModel requestModel, CompletionHandler<String> handler);

    void closeWebview(UIRequestModel requestModel, CompletionHandler<String> handler);

    void newWebview(UIRequestModel requestModel, CompletionHandler<String> handler);

    void openInBrowser(UIRequestModel requestModel, CompletionHandler<String> handler);

    void alert(UIRequestModel requestModel, CompletionHandler<String> handler);

    void confirm(UIRequestModel requestModel, CompletionHandler<String> handler);

    void toast(UIRequestModel requestModel, CompletionHandler<String> handler);

    void showLoading(UIRequestModel requestModel, CompletionHandler<String> handler);

    void hideLoading(UIRequestModel requestModel, CompletionHandler<String> handler);

    void openNativeActivity(UIRequestModel requestModel, CompletionHandler<String> handler);

    void storeImage(UIRequestModel requestModel, CompletionHandler<String> handler);

    void setOnBackClickListener(UIRequestModel requestModel, CompletionHandler<String> handler);

}
