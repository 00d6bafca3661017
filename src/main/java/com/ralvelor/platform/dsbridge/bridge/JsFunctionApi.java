/*
 * Exposes device-function methods the page can call, each following one pattern. The raw argument
 * is stringified, parsed by Gson into a BaseH5Request of FunctionRequestModel, passed through
 * BaseModelConstants.filterRequest, and then handed with the page's CompletionHandler to the
 * matching IJsFunctionInterface method. Failures anywhere in the stream are turned by
 * getErrorConsumer into one of three canned responses on that same handler. Every bridge method
 * has the (Object, CompletionHandler) signature plus @JavascriptInterface that
 * DWebView.JsBridge.call requires.
 */
package com.ralvelor.platform.dsbridge.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.exception.KeyErrorException;
import com.ralvelor.platform.dsbridge.bridge.exception.VersionErrorException;
import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsFunctionInterface;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5Request;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.FunctionRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class JsFunctionApi {

    public IJsFunctionInterface iJsFunctionInterface;

    public Gson gson;

    public JsFunctionApi(IJsFunctionInterface iJsFunctionInterface) {
        this.iJsFunctionInterface = iJsFunctionInterface;
        gson = new Gson();
    }

    public Observable<BaseH5Request<FunctionRequestModel>> createObservable(Object object) {
        // object.toString() runs before subscription, so a null argument throws at once, while a
        // JSONObject gives its JSON text. Only the just emission uses the io scheduler; observeOn
        // puts the Gson parse, filterRequest and the subscriber on the main thread.
        return Observable
                .just(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<FunctionRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<FunctionRequestModel>> apply(String s) throws Exception {
                        // The anonymous TypeToken keeps the generic argument, so data is built as
                        // FunctionRequestModel rather than a generic map.
                        BaseH5Request<FunctionRequestModel> request = gson.fromJson(s, new TypeToken<BaseH5Request<FunctionRequestModel>>() {
                        }.getType());
                        return BaseModelConstants.filterRequest(request);
                    }
                });
    }

    public Consumer getErrorConsumer(final CompletionHandler<String> handler) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // KeyErrorException and VersionErrorException get their own responses; anything
                // else, such as a Gson parse error or an exception thrown by an interface method,
                // gets the unknown response, and each branch completes the handler once.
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
     * 分享
     *
     * @param object
     */
    @JavascriptInterface
    public void startShare(Object object, final CompletionHandler<String> handler) {
        // Parsed and filtered data goes to iJsFunctionInterface.startShare together with the
        // page's handler, which that implementation must complete; a parse or filter failure
        // completes it through getErrorConsumer instead.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> request) throws Exception {
                        iJsFunctionInterface.startShare(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 获取手机信息
     *
     * @param object
     */
    @JavascriptInterface
    public void getPhoneInfo(Object object, final CompletionHandler<String> handler) {
        // No request field is read here; the whole FunctionRequestModel, possibly with every field
        // null, is passed on to getPhoneInfo.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> request) throws Exception {
                        iJsFunctionInterface.getPhoneInfo(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 选择图片
     *
     * @param object
     */
    @JavascriptInterface
    public void chooseImage(Object object, final CompletionHandler<String> handler) {
        // Runs the same parse-and-filter stream as every other bridge method in this class; only
        // the interface target, chooseImage, differs.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> request) throws Exception {
                        iJsFunctionInterface.chooseImage(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 获取当前位置
     *
     * @param object
     */
    @JavascriptInterface
    public void getCurrentLocation(Object object, final CompletionHandler<String> handler) {
        // Because observeOn comes before the subscriber, the getCurrentLocation implementation is
        // called on the main thread.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> request) throws Exception {
                        iJsFunctionInterface.getCurrentLocation(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 扫一扫
     *
     * @param object
     */
    @JavascriptInterface
    public void scan(Object object, final CompletionHandler<String> handler) {
        // If the stream fails with KeyErrorException or VersionErrorException, scan is never
        // called and the handler receives the matching canned response.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> request) throws Exception {
                        iJsFunctionInterface.scan(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 拨打电话
     *
     * @param object
     */
    @JavascriptInterface
    public void callPhone(Object object, final CompletionHandler<String> handler) {
        // The data, including phoneNum when the page supplied it, reaches callPhone unchanged; no
        // field is checked in this class.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> request) throws Exception {
                        iJsFunctionInterface.callPhone(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 单项选择
     *
     * @param object
     */
    @JavascriptInterface
    public void firstSelector(Object object, final CompletionHandler<String> handler) {
        // A fresh stream and error consumer are built for each call, so calls from the page share
        // nothing here beyond the gson field.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> request) throws Exception {
                        iJsFunctionInterface.firstSelector(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 日期选择
     *
     * @param object
     */
    @JavascriptInterface
    public void datePicker(Object object, final CompletionHandler<String> handler) {
        // The same handler object is passed on, so the implementation may send setProgressData
        // several times before it calls complete.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> request) throws Exception {
                        iJsFunctionInterface.datePicker(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 图片浏览
     *
     * @param object
     */
    @JavascriptInterface
    public void imageViewer(Object object, final CompletionHandler<String> handler) {
        // An exception thrown inside imageViewer is caught by RxJava 2 and sent to the error
        // consumer, which completes the handler with the unknown response.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> request) throws Exception {
                        iJsFunctionInterface.imageViewer(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 打开本地地图
     *
     * @param object
     */
    @JavascriptInterface
    public void openNativeMap(Object object, final CompletionHandler<String> handler) {
        // The whole model is handed on; reading address or any other field is left to
        // openNativeMap.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> request) throws Exception {
                        iJsFunctionInterface.openNativeMap(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }
}
