/*
 * Exposes business methods the page can call. Each one turns the raw argument into a typed
 * BaseH5Request on an Rx stream, passes it through BaseModelConstants.filterRequest, and hands the
 * request data plus the page's CompletionHandler to an IJsBusinessInterface implementation. Any
 * error in that stream is answered on the same handler with one of three canned responses from
 * BaseModelConstants. The bridge methods match the (Object, CompletionHandler) signature that
 * DWebView.JsBridge.call looks up by reflection.
 */
package com.ralvelor.platform.dsbridge.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.exception.KeyErrorException;
import com.ralvelor.platform.dsbridge.bridge.exception.VersionErrorException;
import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsBusinessInterface;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5Request;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class JsBusinessApi {

    public IJsBusinessInterface iJsBusinessInterface;

    public Gson gson;

    public JsBusinessApi(IJsBusinessInterface iJsBusinessInterface) {
        this.iJsBusinessInterface = iJsBusinessInterface;
        gson = new Gson();
    }

    public Observable<BaseH5Request<BusinessRequestModel>> createObservable(Object object) {
        // toString runs before the stream starts, so object must be non-null; a JSONObject
        // argument yields its JSON text. The io scheduler only covers the emission of just,
        // because observeOn moves everything after it, including parsing and filterRequest, to the
        // main thread.
        return Observable
                .just(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<BusinessRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<BusinessRequestModel>> apply(String s) throws Exception {
                        BaseH5Request<BusinessRequestModel> request = gson.fromJson(s, new TypeToken<BaseH5Request<BusinessRequestModel>>() {
                        }.getType());
                        // Whatever filterRequest emits or fails with becomes the request or the
                        // error that the subscriber receives.
                        return BaseModelConstants.filterRequest(request);
                    }
                });
    }

    public Consumer getErrorConsumer(final CompletionHandler<String> handler) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Only the two exception types are told apart; a Gson parse error or any other
                // failure gets the generic unknown response, and each branch completes the handler
                // once.
                if (e instanceof KeyErrorException) {
                    handler.complete(BaseModelConstants.generateunauthorizedRes());
                } else if (e instanceof VersionErrorException) {
                    handler.complete(BaseModelConstants.generateVersionRes());
                } else {
                    handler.complete(BaseModelConstants.generateUnknowRes());
                }
            }
        };
    }

    /**
     * 获取用户信息
     *
     * @param object
     */
    @JavascriptInterface
    public void getUserInfo(Object object, final CompletionHandler<String> handler) {
        // The subscriber runs on the main thread and leaves completing the handler to the
        // interface implementation; an exception it throws is routed by RxJava 2 to the error
        // consumer. request.getData() is null when the page sent no data field.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> request) throws Exception {
                        iJsBusinessInterface.getUserInfo(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 微信支付
     *
     * @param object
     */
    @JavascriptInterface
    public void doWechatPay(Object object, final CompletionHandler<String> handler) {
        // Same flow as getUserInfo; only the interface method that is called differs.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> request) throws Exception {
                        iJsBusinessInterface.doWechatPay(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }
}
