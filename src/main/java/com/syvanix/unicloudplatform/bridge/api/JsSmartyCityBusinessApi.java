/*
 * Exposes native actions to JavaScript in a WebView through @JavascriptInterface methods, each
 * taking the page's argument object and a CompletionHandler. Every method turns the argument into
 * a BaseH5Request, passes its data and the handler to the matching ISmartCityBusinessInterface
 * method, and sends any failure to getErrorConsumer(handler), inherited from JsBusinessApi.
 * Methods whose payload is a plain BusinessRequestModel use the inherited createObservable.
 * Methods that need their own model type build an RxJava chain that parses the JSON with the
 * shared Gson instance and screens it through BaseModelConstants.filterRequest.
 */
package com.syvanix.unicloudplatform.bridge.api;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.JsBusinessApi;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5Request;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.syvanix.unicloudplatform.bridge.model.DFBankPayRequestModel;
import com.syvanix.unicloudplatform.bridge.model.VideoRequestModel;
import com.syvanix.unicloudplatform.bridge.model.VoiceBroacastRequestModel;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Js交互
 */
public class JsSmartyCityBusinessApi extends JsBusinessApi {

    /**
     * Kept with its specific type, while super receives it as the base bridge interface, so the
     * extra methods declared in ISmartCityBusinessInterface can be called.
     */
    private ISmartCityBusinessInterface iSmartCityBusinessInterface;
    /**
     * One Gson instance, reused by every typed parsing chain.
     */
    private Gson gson;

    public JsSmartyCityBusinessApi(ISmartCityBusinessInterface iSmartCityBusinessInterface) {
        super(iSmartCityBusinessInterface);
        this.iSmartCityBusinessInterface = iSmartCityBusinessInterface;
        gson = new Gson();
    }

    @JavascriptInterface
    public void openLoginActivity(Object jsObject, final CompletionHandler<String> handler) {
        // createObservable yields the request already parsed as
        // BaseH5Request<BusinessRequestModel>; only getData() is forwarded, and the handler goes
        // along so the interface method can answer the page.
        createObservable(jsObject)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModel) {
                        iSmartCityBusinessInterface.openLoginActivity(businessRequestModel.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void openMyActivity(Object jsObject, final CompletionHandler<String> handler) {
        // Same createObservable pattern as openLoginActivity, forwarding to openMyActivity.
        createObservable(jsObject)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModel) {
                        iSmartCityBusinessInterface.openMyActivity(businessRequestModel.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void startVoiceInput(Object jsObject, final CompletionHandler<String> handler) {
        createObservable(jsObject)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModel) {
                        iSmartCityBusinessInterface.startVoiceInput(businessRequestModel.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void startVoiceBroadcast(Object jsObject, final CompletionHandler<String> handler) {
        // jsObject.toString() runs immediately on the calling thread, before subscribeOn takes
        // effect, so a null argument throws here and never reaches the error consumer.
        // subscribeOn(io) then governs only the emission of that string. Because observeOn(main)
        // comes before concatMap, the Gson parse, filterRequest and the consumer all run on the
        // main thread.
        Observable.just(jsObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new io.reactivex.functions.Function<String, ObservableSource<BaseH5Request<VoiceBroacastRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<VoiceBroacastRequestModel>> apply(String s) throws Exception {
                        // The anonymous TypeToken subclass keeps the generic argument at runtime;
                        // with BaseH5Request.class alone, Gson would fill data with generic maps
                        // instead of VoiceBroacastRequestModel.
                        Type type = new TypeToken<BaseH5Request<VoiceBroacastRequestModel>>(){}.getType();
                        // Malformed JSON makes fromJson throw; concatMap turns that exception into
                        // an error signal, which the handler's error consumer receives.
                        BaseH5Request<VoiceBroacastRequestModel> request = gson.fromJson(s, type);
                        // Whatever filterRequest emits is what reaches the consumer; if it emits
                        // nothing, the interface method is never called.
                        return BaseModelConstants.filterRequest(request);
                    }
                })
                .subscribe(new Consumer<BaseH5Request<VoiceBroacastRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<VoiceBroacastRequestModel> request) {
                        iSmartCityBusinessInterface.startVoiceBroadcast(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void stopVoiceBroadcast(Object jsObject, final CompletionHandler<String> handler) {
        // Same chain and model type as startVoiceBroadcast; only the interface method called at
        // the end differs.
        Observable.just(jsObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new io.reactivex.functions.Function<String, ObservableSource<BaseH5Request<VoiceBroacastRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<VoiceBroacastRequestModel>> apply(String s) throws Exception {
                        Type type = new TypeToken<BaseH5Request<VoiceBroacastRequestModel>>(){}.getType();
                        BaseH5Request<VoiceBroacastRequestModel> request = gson.fromJson(s, type);
                        return BaseModelConstants.filterRequest(request);
                    }
                })
                .subscribe(new Consumer<BaseH5Request<VoiceBroacastRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<VoiceBroacastRequestModel> request) {
                        iSmartCityBusinessInterface.stopVoiceBroadcast(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void openDFBankLiving(Object jsObject, final CompletionHandler<String> handler) {
        // Opening DF bank living uses the generic model, unlike doDFBankPay below, which needs its
        // own.
        createObservable(jsObject)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModel) {
                        iSmartCityBusinessInterface.openDFBankLiving(businessRequestModel.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void doDFBankPay(Object jsObject, final CompletionHandler<String> handler) {
        // Same parse-and-filter chain, typed for DFBankPayRequestModel, so the payment data
        // arrives as that model rather than as BusinessRequestModel.
        Observable.just(jsObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new io.reactivex.functions.Function<String, ObservableSource<BaseH5Request<DFBankPayRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<DFBankPayRequestModel>> apply(String s) throws Exception {
                        Type type = new TypeToken<BaseH5Request<DFBankPayRequestModel>>(){}.getType();
                        BaseH5Request<DFBankPayRequestModel> request = gson.fromJson(s, type);
                        return BaseModelConstants.filterRequest(request);
                    }
                })
                .subscribe(new Consumer<BaseH5Request<DFBankPayRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<DFBankPayRequestModel> request) {
                        // doDFBankPay receives the parsed payment model together with the handler,
                        // and any reply to the page goes through that handler.
                        iSmartCityBusinessInterface.doDFBankPay(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void getNJBankParams(Object jsObject, final CompletionHandler<String> handler) {
        createObservable(jsObject)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModel) {
                        iSmartCityBusinessInterface.getNJBankParams(businessRequestModel.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void hideBottomNavigationBar(Object jsObject, final CompletionHandler<String> handler) {
        // Hiding and showing the bottom bar differ only in the interface method they call; both
        // rely on createObservable and the same error consumer.
        createObservable(jsObject)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModel) {
                        iSmartCityBusinessInterface.hideBottomNavigationBar(businessRequestModel.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void showBottomNavigationBar(Object jsObject, final CompletionHandler<String> handler) {
        createObservable(jsObject)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModel) {
                        iSmartCityBusinessInterface.showBottomNavigationBar(businessRequestModel.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void openVideo(Object jsObject, final CompletionHandler<String> handler) {
        // Same chain typed for VideoRequestModel; parsing and the openVideo call run on the main
        // thread.
        Observable.just(jsObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new io.reactivex.functions.Function<String, ObservableSource<BaseH5Request<VideoRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<VideoRequestModel>> apply(String s) throws Exception {
                        Type type = new TypeToken<BaseH5Request<VideoRequestModel>>(){}.getType();
                        BaseH5Request<VideoRequestModel> request = gson.fromJson(s, type);
                        return BaseModelConstants.filterRequest(request);
                    }
                })
                .subscribe(new Consumer<BaseH5Request<VideoRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<VideoRequestModel> request) {
                        iSmartCityBusinessInterface.openVideo(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }
}
