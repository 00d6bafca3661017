/*
 * Builds one Retrofit client for the app and hands out API proxies from it. The base URL is the
 * smartcity.baseUrl system property if set, else the built-in constant. Bodies are parsed with the
 * shared Gson instance, calls return RxJava Observables, and requests run through the shared
 * OkHttp client. Callers take getInstance, then createApi with an interface such as
 * OpenPlatformApi.
 */
package com.ralvelor.platform.smartcityapi.http.network.api;

import com.socks.library.KLog;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.http.network.okhttp.OkHttpClientHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 维护APP网络请求的单例
 */

public class OpenPlatformApiServiceApp {

    /**
     * The holder is initialised on the first getInstance call, so the Retrofit setup runs lazily
     * and, by JVM class-initialisation rules, only once even under concurrent first calls.
     */
    private static class OpenPlatformApiServiceHolder {
        private static OpenPlatformApiServiceApp instance = new OpenPlatformApiServiceApp();
    }

    private static final String BASE_URL_APP = "https://portal.example/";

    private Retrofit mRetrofit;

    /**
     * 获取单例
     */
    public static OpenPlatformApiServiceApp getInstance(){
        return OpenPlatformApiServiceHolder.instance;
    }

    public <T> T createApi(Class<T> api) {
        return mRetrofit.create(api);
    }

    private OpenPlatformApiServiceApp() {
        KLog.d(BASE_URL_APP);
        // Retrofit rejects a base URL whose path does not end in '/', and relative paths such as
        // smartcity/auth/getToken/ are appended to it, so a system-property override must keep the
        // trailing slash.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("smartcity.baseUrl", BASE_URL_APP))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory
                        .create(GsonSerializerHelper.getInstance().getGson()))
                .client(OkHttpClientHelper.getInstance().getOkHttpClient())
                .build();
    }
}
