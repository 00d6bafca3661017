/*
 * Base class for repositories that build OkHttp request bodies and reach the API through two
 * service singletons, one for app calls and one for file calls. Subclasses get an OpenPlatformApi
 * proxy from either getter and wrap payloads as JSON or plain-text bodies. For uploads, each file
 * becomes a multipart part whose body is wrapped in ProgressRequestBody with the caller's
 * listener. getRequest URL-encodes a parameter string and joins the pairs from HttpRequestParams
 * into one "&"-separated string.
 */
package com.ralvelor.platform.smartcityapi.domain.base;

import android.text.TextUtils;

import com.socks.library.KLog;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestBody;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApi;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApiServiceApp;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApiServiceFille;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BaseDataRepository {

    public final static String TAG = BaseDataRepository.class.getSimpleName();
    private static final String MEDIA_TYPE = "application/json";
    private static final String MEDIA_TYPE_TEXT = "text/plain";

    /**
     * Each call goes through createApi again rather than caching the proxy in this class.
     */
    protected OpenPlatformApi getOpenPlatformApiApp() {
        OpenPlatformApiServiceApp openPlatformApiServiceApp = OpenPlatformApiServiceApp.getInstance();
        return openPlatformApiServiceApp.createApi(OpenPlatformApi.class);
    }

    protected OpenPlatformApi getOpenPlatformApiFile() {
        OpenPlatformApiServiceFille openPlatformApiServiceFille = OpenPlatformApiServiceFille.getInstance();
        return openPlatformApiServiceFille.createApi(OpenPlatformApi.class);
    }

    protected RequestBody getRequestBody(String str) {
        return RequestBody.create(MediaType.parse(MEDIA_TYPE), str);
    }

    protected List<MultipartBody.Part> getMultiParts(List<File> files, ProgressRequestListener progressRequestListener) {
        // Presized to the file count; an empty list gives an empty result, and a null list throws
        // here.
        List<MultipartBody.Part> multipartBodies = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every part uses the form field name "files" and the file's own name, so several
            // files go out as one repeated field, and all parts report to the same listener.
            multipartBodies.add(MultipartBody.Part.createFormData("files", file.getName(), new ProgressRequestBody(requestFile, progressRequestListener)));
        }

        return multipartBodies;
    }

    protected RequestBody getRequestBodyText(String str) {
        return RequestBody.create(MediaType.parse(MEDIA_TYPE_TEXT), str);
    }

    /**
     * Builds the request parameter string from the key and the URL-encoded params;
     * returns null when the key is empty or the params are null.
     */

    protected String getRequest(String secretKey, String params) {

        // A null or empty key and null params both yield null rather than an exception, so callers
        // must handle a null result.
        if (secretKey == null || TextUtils.isEmpty(secretKey)) {
            return null;
        }
        if (params == null) {
            return null;
        }

        String encodedParams = "";
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not reached in
            // practice; if it were, the empty string would be passed on.
            encodedParams = URLEncoder.encode(params,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder builder = new StringBuilder();

        HttpRequestParams httpRequestParams = new HttpRequestParams(secretKey, encodedParams);

        // Pair order follows the key set of the map that HttpRequestParams returns.
        for (String key : httpRequestParams.getRequestParamsMap().keySet()) {
            String value = httpRequestParams.getRequestParamsMap().get(key);
            // Each pair is followed by "&"; the last one is dropped below, so two pairs give "k1=v1&k2=v2".
            builder.append(key).append("=").append(value).append("&");
        }

        // With no pairs the builder is empty and the result is an empty string.
        String requestParams = builder.toString().trim().replaceAll("&$", "");

        KLog.d(TAG, "getRequest: requestParams: " + requestParams);

        return requestParams;
    }


}
