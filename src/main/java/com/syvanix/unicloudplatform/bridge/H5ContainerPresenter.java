/*
 * Asks the server for a web page address by code, then loads it in the given DWebView, adding to
 * its user agent when the server supplies an extra part.
 */
package com.syvanix.unicloudplatform.bridge;

import android.text.TextUtils;

import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.H5AppUrlResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.APPURLUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.base.BaseObserver;

public class H5ContainerPresenter extends MvpBasePresenter<IH5ContainerView>
{
    /**
     * The page address the server gave, once it has answered
     */
    String h5Url;

    @Override
    public void initialize()
    {

    }

    /**
     * Returns at once; the page loads only later, when the use case delivers a response to onNext.
     */
    public void doGetH5Url(final DWebView webView, String code)
    {
        APPURLRequestEntity requestEntity=new APPURLRequestEntity();
        requestEntity.setCode(code);
        APPURLUseCase appurlUseCase=new APPURLUseCase(new HomeRepositoyImp());
        appurlUseCase.subscribe(new BaseObserver<BaseResponse<H5AppUrlResponseEntity>>()
        {
            @Override
            public void onNext(BaseResponse<H5AppUrlResponseEntity> response)
            {
                // Appends only when the server sends a nonempty value, joined with a semicolon: a
                // current agent "UA" and server value "ext" give "UA;ext". Because it appends to
                // the current string, a second call on the same view stacks another suffix.
                if (!TextUtils.isEmpty(response.getResult().getUserAgent()))
                {
                    String userAgent = webView.getSettings().getUserAgentString();//默认的
                    webView.getSettings().setUserAgentString(userAgent + ";" + response.getResult().getUserAgent());
                }
                // The agent is set before loadUrl so the first page request already carries it.
                h5Url = response.getResult().getUrl();
                webView.loadUrl(h5Url);
            }
        }, requestEntity);
    }
}
