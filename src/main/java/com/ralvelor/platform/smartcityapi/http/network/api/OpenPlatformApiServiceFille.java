/*
 * Builds one Retrofit for BuildConfig.BASE_URL_FILE, reusing GsonSerializerHelper's Gson and
 * OkHttpClientHelper's client, so these calls share that client's timeouts and header interceptor.
 * getInstance creates it on first use, and createApi then yields typed service implementations.
 */
package com.ralvelor.platform.smartcityapi.http.network.api;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.BuildConfig;
import com.ralvelor.platform.smartcityapi.http.network.okhttp.OkHttpClientHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 维护文件服务网络请求的单例
 */
public class OpenPlatformApiServiceFille {

    /**
     * Holder idiom: class initialization runs once, on the first getInstance call, making creation
     * lazy and thread-safe without locking.
     */
    private static class OpenPlatformApiServiceFilleHolder {
        private static OpenPlatformApiServiceFille instance = new OpenPlatformApiServiceFille();
    }

    private Retrofit mRetrofit;

    public static OpenPlatformApiServiceFille getInstance() {
        return OpenPlatformApiServiceFilleHolder.instance;
    }

    /**
     * Returns a Retrofit-generated implementation of the given interface whose calls go through
     * mRetrofit's shared converter and client.
     */
    public <T> T createApi(Class<T> api) {
        return mRetrofit.create(api);
    }

    private OpenPlatformApiServiceFille() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL_FILE)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory
                        .create(GsonSerializerHelper.getInstance().getGson()))
                .client(OkHttpClientHelper.getInstance().getOkHttpClient())
                .build();
    }
}
