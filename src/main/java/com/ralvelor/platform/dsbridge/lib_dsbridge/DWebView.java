/*
 * Extends a WebView with a two-way JSON bridge. Pages call the injected JsBridge.call, which picks
 * a registered native object by namespace, looks up by reflection a public (Object,
 * CompletionHandler) method marked @JavascriptInterface, and invokes it with the call's data and a
 * JsCompletionHandler bound to the page's callback name. Native results come back as scripts that
 * call that callback, while callHandler sends calls in the other direction. Every script goes
 * through evaluateOnMainThread, which moves it to the main looper when needed.
 */
package com.ralvelor.platform.dsbridge.lib_dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * DSBridge 方式的 WebView：页面通过 window._dsbridge.call("命名空间.方法", "{data, _dscbstub}") 调用原生，
 * 原生通过 window._handleMessageFromNative({...}) 调用页面注册的方法。
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    /**
     * Keyed by namespace, with "" for methods called without a dot; registering a namespace again
     * replaces the earlier object.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented before use, so the first callHandler sends callbackId 1.
     */
    private int callID = 0;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript has to be enabled for the page to reach the injected bridge object.
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
    }

    /**
     * 注册原生对象，页面以 "namespace.方法名" 调用其带 @JavascriptInterface 的 (Object, CompletionHandler) 方法
     */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace, object);
    }

    /**
     * 调用页面通过 dsBridge.register 注册的方法
     */
    public void callHandler(String method, Object[] args) {
        JSONObject info = new JSONObject();
        try {
            info.put("method", method);
            info.put("callbackId", ++callID);
            // The arguments array is sent as a JSON string inside data, not as a nested array.
            info.put("data", new JSONArray(args).toString());
        } catch (JSONException e) {
            Log.e(TAG, "callHandler", e);
            return;
        }
        evaluateOnMainThread(String.format("window._handleMessageFromNative(%s)", info.toString()));
    }

    private void evaluateOnMainThread(final String script) {
        // Scripts may be requested from any thread; off the main looper they are posted to
        // mainHandler, so evaluateJavascript always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DWebView.super.evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * 以 _dsbridge 名字注入页面的对象
     */
    public class JsBridge {

        /**
         * @param methodName "命名空间.方法名"，无命名空间时为 "方法名"
         * @param argStr     {"data": 参数, "_dscbstub": "回调函数名"}
         * @return {"code":0} 已调用；{"code":-1} 找不到对象或方法、参数不是 JSON
         */
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                // Everything before the last dot is the namespace and the rest is the method:
                // "biz.getUserInfo" looks up namespace "biz" and method getUserInfo, while "scan"
                // uses namespace "".
                methodName = methodName.trim();
                int pos = methodName.lastIndexOf('.');
                Object jsb = javaScriptNamespaceInterfaces.get(pos == -1 ? "" : methodName.substring(0, pos));
                // argStr is parsed before the object check, so input that is not JSON throws
                // JSONException into the outer catch and returns code -1.
                JSONObject args = new JSONObject(argStr);
                if (jsb == null) {
                    Log.e(TAG, "no JavascriptObject for " + methodName);
                    return ret.toString();
                }
                Method method;
                try {
                    // getMethod finds only public methods whose parameter types are exactly Object
                    // and CompletionHandler.
                    method = jsb.getClass().getMethod(methodName.substring(pos + 1), Object.class, CompletionHandler.class);
                } catch (NoSuchMethodException e) {
                    Log.e(TAG, "no method " + methodName);
                    return ret.toString();
                }
                // A public method with the right signature still cannot be called unless it
                // carries @JavascriptInterface.
                if (method.getAnnotation(JavascriptInterface.class) == null) {
                    Log.e(TAG, "method " + methodName + " lacks @JavascriptInterface");
                    return ret.toString();
                }
                String callback = args.has("_dscbstub") ? args.getString("_dscbstub") : null;
                // data is passed on as org.json returns it, for example a JSONObject, JSONArray,
                // String or number, and is null when the key is missing.
                Object data = args.has("data") ? args.get("data") : null;
                // An exception thrown by the invoked method arrives wrapped and is caught below,
                // which leaves code at -1.
                method.invoke(jsb, data, new JsCompletionHandler(callback));
                // code 0 only means the method was invoked; the actual result reaches the page
                // later through the callback.
                ret.put("code", 0);
                ret.put("data", "");
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName, e);
            }
            return ret.toString();
        }
    }

    /**
     * 把结果交给页面的回调：setProgressData 保留回调，complete 之后删除回调
     */
    private class JsCompletionHandler implements CompletionHandler<Object> {

        private final String callback;

        JsCompletionHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            deliver(retValue, true);
        }

        @Override
        public void setProgressData(Object value) {
            deliver(value, false);
        }

        private void deliver(Object value, boolean complete) {
            // Without _dscbstub there is no page function to call, so the result is dropped.
            if (callback == null) {
                return;
            }
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", 0);
                // In org.json, putting a null value removes the key, so the page's callback then
                // receives undefined.
                ret.put("data", value);
            } catch (JSONException e) {
                Log.e(TAG, "deliver", e);
                return;
            }
            // For callback "cb" and value "ok" this builds window.cb({"code":0,"data":"ok"}.data);
            // and complete appends delete window.cb, which removes the page function after the
            // final result.
            String script = String.format("window.%s(%s.data);", callback, ret.toString());
            if (complete) {
                script += "delete window." + callback;
            }
            evaluateOnMainThread(script);
        }
    }
}
