/*
 * Provides one shared OkHttpClient whose timeouts come from DomainConstants and whose single
 * interceptor stamps each outgoing request with device headers and the login token read from
 * PreferenceUtils. The holder class creates the instance on the first getInstance call, and
 * Retrofit builders such as OpenPlatformApiServiceFille pass getOkHttpClient in, so all those
 * services share one client.
 */
package com.ralvelor.platform.smartcityapi.http.network.okhttp;

import android.text.TextUtils;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 共享的OkHttpClient：15秒超时，每个请求带上设备信息与token请求头
 */
public class OkHttpClientHelper {

    /**
     * token的请求头名，与登录返回的"X-token"一致
     */
    public static final String HEADER_TOKEN = "X-token";

    /**
     * 与请求头同名的存储键，值由AppApplication.initHeader写入
     */
    private static final String[] HEADER_KEYS = {DomainConstants.PLATFORM, DomainConstants.OSVERSION,
            DomainConstants.DEVID, DomainConstants.DEVICEMODEL, DomainConstants.APPVERSION, DomainConstants.VERSIONCODE};

    /**
     * The JVM initializes this holder once, on first access from getInstance, so concurrent
     * callers still get a single client.
     */
    private static class OkHttpClientHelperHolder {
        private static OkHttpClientHelper instance = new OkHttpClientHelper();
    }

    private final OkHttpClient mOkHttpClient;

    public static OkHttpClientHelper getInstance() {
        return OkHttpClientHelperHolder.instance;
    }

    private OkHttpClientHelper() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DomainConstants.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DomainConstants.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DomainConstants.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 为空的值不加请求头
     */
    private static class HeaderInterceptor implements Interceptor {
        /**
         * Preferences are read afresh on every request, so a token saved after login or cleared at
         * logout takes effect on the next call without rebuilding the client.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            for (String key : HEADER_KEYS) {
                String value = PreferenceUtils.getString(key);
                if (!TextUtils.isEmpty(value)) {
                    // header() replaces any same-named header already on the request, so stored
                    // values override per-call headers of that name.
                    builder.header(key, value);
                }
            }
            // The token is stored under DomainConstants.TOKEN but sent under HEADER_TOKEN, unlike
            // the device keys, which reuse the storage key as the header name.
            String token = PreferenceUtils.getString(DomainConstants.TOKEN);
            if (!TextUtils.isEmpty(token)) {
                builder.header(HEADER_TOKEN, token);
            }
            // newBuilder copied the original request, so chain.request() stays unchanged and only
            // the rebuilt copy goes down the chain.
            return chain.proceed(builder.build());
        }
    }
}
