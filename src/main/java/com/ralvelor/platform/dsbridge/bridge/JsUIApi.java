/*
 * Exposes page-level UI commands to JavaScript through DSBridge. Each @JavascriptInterface method
 * turns the raw argument into a JSON string, parses it with Gson into a
 * BaseH5Request<UIRequestModel> and checks it with BaseModelConstants.filterRequest. It then hands
 * the request data and the CompletionHandler to the method of the same name on the injected
 * IJsUIInterface. Parsing and dispatch run on the Android main thread, so the implementation can
 * touch views directly. Any failure on the way becomes a JSON error reply from getErrorConsumer,
 * sent through the same handler; on success, replying is left to the IJsUIInterface
 * implementation.
 */
package com.ralvelor.platform.dsbridge.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.exception.KeyErrorException;
import com.ralvelor.platform.dsbridge.bridge.exception.VersionErrorException;
import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsUIInterface;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5Request;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class JsUIApi {

    /**
     * Receives every request that passes the check; this class never calls handler.complete on the
     * success path, so success replies can only come from here.
     */
    public IJsUIInterface iJsUIInterface;

    /**
     * One Gson instance reused by every call to createObservable; it is set in the constructor, so
     * it exists before any bridge method can run.
     */
    public Gson gson;

    /**
     * The interface is stored as given; if it were null, every valid request would throw in the
     * subscriber and end in the unknown-error reply.
     */
    public JsUIApi(IJsUIInterface iJsUIInterface) {
        this.iJsUIInterface = iJsUIInterface;
        gson = new Gson();
    }

    /**
     * Builds a one-shot pipeline for a single call, which only runs once subscribed.
     * object.toString() is evaluated right here, so a null argument throws straight out of the
     * bridge method and never reaches the error consumer. The string is emitted on an io thread;
     * observeOn then moves everything after it, including the Gson parse below and the subscriber,
     * onto the main thread.
     */
    public Observable<BaseH5Request<UIRequestModel>> createObservable(Object object) {
        return Observable
                .just(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<UIRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<UIRequestModel>> apply(String s) throws Exception {
                        // The anonymous TypeToken keeps the generic type, so Gson builds data as a
                        // UIRequestModel rather than a map. Malformed JSON throws here, and RxJava
                        // routes the exception to onError, giving the unknown-error reply. Fields
                        // absent from the JSON stay null, and the literal null parses to a null
                        // request, whose check then throws and ends the same way.
                        BaseH5Request<UIRequestModel> request = gson.fromJson(s, new TypeToken<BaseH5Request<UIRequestModel>>() {
                        }.getType());
                        return BaseModelConstants.filterRequest(request);
                    }
                });
    }

    /**
     * Maps the failure type to a fixed JSON reply so the page learns why a call was refused.
     * Anything that is neither a KeyErrorException nor a VersionErrorException gets the
     * unknown-error reply: a Gson parse error, for example, or an exception thrown by an
     * IJsUIInterface method inside the subscriber. instanceof also matches subclasses of the two
     * exception types.
     */
    public Consumer getErrorConsumer(final CompletionHandler<String> handler) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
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
     * 设置标题
     *
     * @param object
     */
    @JavascriptInterface
    public void setTitle(Object object, final CompletionHandler<String> handler) {
        // Subscribing is what starts the pipeline; without this call the argument would never be
        // parsed or dispatched.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        // request.getData() is passed as parsed and is null when the JSON has no
                        // data field; the implementation must complete handler itself.
                        iJsUIInterface.setTitle(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 从应用中退出
     *
     * @param object
     */
    @JavascriptInterface
    public void exit(Object object, final CompletionHandler<String> handler) {
        // Same pipeline as setTitle, differing only in the IJsUIInterface method invoked, so
        // changes to parsing, validation or threading belong in createObservable, not in each
        // bridge method.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.exit(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * 关闭当前页面
     *
     * @param object
     */
    @JavascriptInterface
    public void goBack(Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.goBack(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 关闭当前Webview
     *
     * @param object
     */
    @JavascriptInterface
    public void closeWebview(final Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.closeWebview(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 新打开一个webview
     *
     * @param object
     */
    @JavascriptInterface
    public void newWebview(final Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.newWebview(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 打开默认是浏览器
     *
     * @param object
     */
    @JavascriptInterface
    public void openInBrowser(final Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.openInBrowser(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }


    /**
     * 弹出alert框
     *
     * @param object
     */
    @JavascriptInterface
    public void alert(final Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        // The handler goes to the implementation untouched; this class adds no
                        // reply of its own when the call succeeds.
                        iJsUIInterface.alert(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 弹出confirm框
     *
     * @param object
     */
    @JavascriptInterface
    public void confirm(final Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.confirm(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 显示toast弹框
     *
     * @param object
     */
    @JavascriptInterface
    public void toast(final Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.toast(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 显示加载框
     *
     * @param object
     */
    @JavascriptInterface
    public void showLoading(final Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.showLoading(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 隐藏加载框
     *
     * @param object
     */
    @JavascriptInterface
    public void hideLoading(final Object object, final CompletionHandler<String> handler) {
        // Each call is its own pipeline that passes through an io thread before the main thread,
        // so this class does not itself guarantee that two calls made back to back, such as
        // showLoading then hideLoading, are dispatched in the order they were made.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.hideLoading(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 打开自定义Activity
     *
     * @param object
     */
    @JavascriptInterface
    public void openNativeActivity(final Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.openNativeActivity(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 存储图片到本地
     *
     * @param object
     */
    @JavascriptInterface
    public void storeImage(final Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        iJsUIInterface.storeImage(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 设置监听返回键
     *
     * @param object
     */
    @JavascriptInterface
    public void setOnBackClickListener(final Object object, final CompletionHandler<String> handler) {
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> request) throws Exception {
                        // As with every method here, a request with an empty appKey or version
                        // never reaches iJsUIInterface; the implementation only sees requests that
                        // passed filterRequest.
                        iJsUIInterface.setOnBackClickListener(request.getData(), handler);
                    }
                }, getErrorConsumer(handler));
    }
}
