/*
 * Declares the native side of the H5 bridge: JsSmartyCityBusinessApi parses each page call, then
 * hands the request data and the page's CompletionHandler to the matching method here, which
 * replies through that handler.
 */
package com.syvanix.unicloudplatform.bridge.api;

import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsBusinessInterface;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.syvanix.unicloudplatform.bridge.model.DFBankPayRequestModel;
import com.syvanix.unicloudplatform.bridge.model.VideoRequestModel;
import com.syvanix.unicloudplatform.bridge.model.VoiceBroacastRequestModel;

public interface ISmartCityBusinessInterface extends IJsBusinessInterface {

    void openLoginActivity(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void openMyActivity(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void startVoiceInput(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    /**
     * Starting and stopping voice broadcast take their own model type, which the bridge parses
     * with Gson before calling.
     */
    void startVoiceBroadcast(VoiceBroacastRequestModel requestModel, CompletionHandler<String> handler);

    void stopVoiceBroadcast(VoiceBroacastRequestModel requestModel, CompletionHandler<String> handler);

    void openDFBankLiving(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    /**
     * Payment and video calls also get dedicated models, while the remaining methods share
     * BusinessRequestModel.
     */
    void doDFBankPay(DFBankPayRequestModel requestModel, CompletionHandler<String> handler);

    void getNJBankParams(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void hideBottomNavigationBar(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void showBottomNavigationBar(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void openVideo(VideoRequestModel requestModel, CompletionHandler<String> handler);
}
