/*
 * Hosts one H5 page in an X5-based DWebView inside a tab of the home screen and lets that page
 * call native features through three JavaScript bridge objects. Most bridge calls do their work at
 * once and answer through the CompletionHandler they were given. Calls that need a permission
 * prompt, another activity or a dialog keep the handler in a field and answer it later, from a
 * PermissionsDispatcher callback, onActivityResult or a listener. The fragment is built by
 * newInstance, loads its URL in initialize, and reloads on login, logout and user-info events. It
 * also handles full-screen video, file downloads with a preview dialog, and file-chooser results
 * handed back to the web engine.
 */
package com.syvanix.unicloudplatform.features.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.socks.library.KLog;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.bridge.JsFunctionApi;
import com.ralvelor.platform.dsbridge.bridge.JsUIApi;
import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsFunctionInterface;
import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsUIInterface;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.bridge.model.request.FunctionRequestModel;
import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.ralvelor.platform.dsbridge.bridge.model.response.BusinessResponseModel;
import com.ralvelor.platform.dsbridge.bridge.model.response.UIResponseModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.file.FileDownLoadObserver;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileDownloadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileDownLoadUseCase;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpFragment;
import com.syvanix.unicloudplatform.bridge.H5ContainerPresenter;
import com.syvanix.unicloudplatform.bridge.IH5ContainerView;
import com.syvanix.unicloudplatform.bridge.api.ISmartCityBusinessInterface;
import com.syvanix.unicloudplatform.bridge.api.JsSmartyCityBusinessApi;
import com.syvanix.unicloudplatform.bridge.model.DFBankPayRequestModel;
import com.syvanix.unicloudplatform.bridge.model.FunctionModel;
import com.syvanix.unicloudplatform.bridge.model.VideoRequestModel;
import com.syvanix.unicloudplatform.bridge.model.VoiceBroacastRequestModel;
import com.syvanix.unicloudplatform.events.LoginEvent;
import com.syvanix.unicloudplatform.events.LogoutEvent;
import com.syvanix.unicloudplatform.events.UserInfoEvent;
import com.syvanix.unicloudplatform.features.main.HomeActivity;
import com.syvanix.unicloudplatform.utils.ImageUtil;
import com.syvanix.unicloudplatform.utils.LocationManager;
import com.syvanix.unicloudplatform.utils.local_share.ShareFileUtils;
import com.syvanix.unicloudplatform.view.CustomToast;
import com.syvanix.unicloudplatform.view.EmptyViewUtils;
import com.syvanix.unicloudplatform.view.FileReadDialog;
import com.syvanix.unicloudplatform.view.MapChooseDialog;
import com.syvanix.unicloudplatform.view.PermissionTipUtils;
import com.syvanix.unicloudplatform.view.ScanDialog;
import com.syvanix.unicloudplatform.view.StoreImageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observer;
import rx.Subscription;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class H5ContainerFragment extends BaseMvpFragment<IH5ContainerView, H5ContainerPresenter> implements IH5ContainerView, IJsUIInterface, ISmartCityBusinessInterface, IJsFunctionInterface {

    @Override
    public boolean useEventBus() {
        return true;
    }

    @BindView(R.id.webview)
    DWebView mWebView;

    @BindView(R.id.content)
    RelativeLayout content;

    /**
     * Extra headers sent with payment page loads. The map is a field, so a Referer stored by one
     * doWechatPay call stays in it and is sent again until a later call overwrites it.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    private EmptyViewUtils emptyViewUtils;

    /**
     * Token the page was last loaded with, read from preferences when the fragment object is
     * created; reload(String) compares against it so an unchanged token causes no reload, and the
     * login handler refreshes it.
     */
    private String currentToken = PreferenceUtils.getString("TOKEN");
    /**
     * Milliseconds since the epoch at which forceFetchData last ran.
     */
    private Long comeTime;
    private Long endTime;
    /**
     * Black holder attached to the window decor while page video is full screen; it is null again
     * once quitFullScreen has run.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Callback the web engine passed with the current full-screen view; quitFullScreen calls
     * onCustomViewHidden on it so the engine takes the video back.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null exactly while a full-screen view is attached; setFullScreen uses it to turn away a
     * second request, and quitFullScreen uses it to do nothing when no view is shown.
     */
    private View customView;
    /**
     * Match-parent params shared by both addView calls in setFullScreen, so the video fills the
     * holder and the holder fills the whole decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;

            }
        }
    };

    /**
     * Records when this ran and returns false; the reload path is fetchData below.
     */
    @Override
    protected boolean forceFetchData() {
        comeTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Reloads the page that is already loaded instead of loading href again, so a page the user
     * navigated to inside the view stays current; skipped once onDestroy has cleared the view.
     */
    @Override
    protected void fetchData() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    private boolean isVisibleToUser;

    /**
     * Reloads only when the token really changed. With currentToken "abc", reload("abc") returns
     * at once; reload("xyz") stores "xyz" and reloads. The token is not passed to the page here,
     * only kept for this comparison.
     */
    public void reload(String token) {
        if (currentToken.equals(token)) {
            return;
        }
        currentToken = token;
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Keeps the latest visibility reported by the base fragment after the base class has handled
     * it.
     */
    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Returns the selected tab index when hosted by HomeActivity and -1 under any other host. The
     * event handlers compare it with currentPosition so that only the fragment on the selected tab
     * reloads.
     */
    public int getCurrentSelectPosition() {
        if (getActivity() instanceof HomeActivity) {
            return ((HomeActivity) getActivity()).getCurrentSelectedPosition();
        }
        return -1;
    }

    @Override
    public H5ContainerPresenter createPresenter() {
        return new H5ContainerPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_h5container;
    }

    /**
     * currentPosition is this fragment's tab index from the "position" argument; href is the URL
     * first loaded, and getUserInfo uses its host as the only host allowed to receive user data.
     */
    private int currentPosition;
    private String href;

    /**
     * The fresh token is read before reloading, so a later reload(String) with the same token is
     * skipped. A fragment on an unselected tab ignores the event: with tab 2 selected and
     * currentPosition 0, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent loginEvent) {
            if (getCurrentSelectPosition() == currentPosition) {
            currentToken = PreferenceUtils.getString("TOKEN");
            reload();
        }
    }

    /**
     * Unlike login and user-info events, logout reloads the page whatever tab is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent logoutEvent) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(UserInfoEvent userInfoEvent) {
        if (getCurrentSelectPosition() == currentPosition) {
            reload();
        }
    }


    /**
     * Order matters: the loading dialog is created first because bridge calls and download
     * callbacks use it, the error view is built before the web client that shows it, and both
     * arguments are read before the page loads. getArguments must be non-null, which newInstance
     * provides.
     */
    @Override
    protected void initialize() {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        initNetError();
        initWebView();
        href = getArguments().getString("url");
        currentPosition = getArguments().getInt("position");
        mWebView.loadUrl(href);
    }

    /**
     * The pending download is cancelled first because its onNext reads mWebView, which is cleared
     * below. The clients are detached before the blank page is loaded so no engine callback
     * reaches this fragment during teardown, and mWebView is set to null so the null-guarded
     * reload methods do nothing afterwards.
     */
    @Override
    public void onDestroy() {
        if (downloadSubscription != null) {
            downloadSubscription.unsubscribe();
        }
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the live view, so it is valid only between initialize and onDestroy, while mWebView is
     * set.
     */
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    /**
     * The only shown way to supply the "position" and "url" arguments that initialize reads back;
     * a fragment built with the plain constructor has no arguments bundle.
     */
    public static H5ContainerFragment newInstance(int position, String ref) {
        Bundle data = new Bundle();
        data.putInt("position", position);
        data.putString("url", ref);
        H5ContainerFragment h5Fragment = new H5ContainerFragment();
        h5Fragment.setArguments(data);

        return h5Fragment;
    }

    /**
     * 初始化网页
     */
    private void initWebView() {
        // Remote debugging of page content follows the dev-build flag, so release builds keep it
        // off when that flag is false.
        DWebView.setWebContentsDebuggingEnabled(AppConstans.CustomPath.isDev);
        // The page calls native code under these three namespaces. Each wrapper is given this
        // fragment as its interface implementation, so the bridge methods below are what the
        // page's calls reach.
        mWebView.addJavascriptObject(new JsUIApi(this), "UIApi");
        mWebView.addJavascriptObject(new JsSmartyCityBusinessApi(this), "BusinessApi");
        mWebView.addJavascriptObject(new JsFunctionApi(this), "FunctionApi");

        // Returning the default result leaves every link click and redirect inside this same view.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 跳转交由WebView默认处理
                return super.shouldOverrideUrlLoading(webView, url);
            }

            // The newer overload unpacks the request and error and forwards them to the older
            // signature, so both API levels share one place that decides whether to show the error
            // view.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                int errorCode = error.getErrorCode();
                CharSequence description = error.getDescription();
                onReceivedError(view, errorCode, description.toString(), request.getUrl().toString());
            }

            // Only DNS lookup, connection and timeout failures reveal the retry view; other error
            // codes leave the page as it is. The view stays visible until its retry click hides
            // it.
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                if (emptyViewUtils.getEmptyView() != null && (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT)) {
                    emptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        });
        // DOM storage and the database are turned on for pages that keep data locally, and zoom is
        // turned off both as a gesture and as on-screen controls.
        WebSettings websetting = mWebView.getSettings();
        websetting.setDomStorageEnabled(true);
        websetting.setDatabaseEnabled(true);
        websetting.setAllowFileAccess(true);
        websetting.setSupportZoom(false);
        websetting.setBuiltInZoomControls(false);
        websetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Images are held back at the start so text and scripts load first; onProgressChanged
        // lifts the block once progress reaches 100.
        websetting.setBlockNetworkImage(true);
        // The marker is appended to the engine's default user agent. The contains check stops it
        // being added twice: "Mozilla/5.0 ..." becomes "Mozilla/5.0 ...,XCSmartCity", and a string
        // already holding the marker is left alone.
        String originalUA = websetting.getUserAgentString();
        String xcUserAgent = ",XCSmartCity";
        if (!originalUA.contains(xcUserAgent)) {
            originalUA += xcUserAgent;
        }
        websetting.setUserAgentString(originalUA);
        // The X5 extension is null when the X5 core is not in use, so the video parameters are
        // sent only when it exists.
        if (mWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏；不设置默认false，
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
            }


            // The engine asks for full-screen video here; setFullScreen moves the view on top of
            // the window, and onHideCustomView below undoes it through quitFullScreen.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                setFullScreen(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                quitFullScreen();
            }

            // websetting is the settings object captured from initWebView. Only the value 100
            // unblocks images, so a page that never reaches 100 keeps its network images blocked.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    websetting.setBlockNetworkImage(false);
                }
            }
        });

        // Every download the page starts goes through downFile. Only the URL is used; the type,
        // length and disposition arguments are ignored.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downFile(url);
            }
        });

    }

    /**
     * Hides the status bar, places the video in a black FullscreenHolder on top of the whole decor
     * view, and requests landscape. If a full-screen view is already showing, the new one is ended
     * at once through its own callback and the current state is kept; FLAG_FULLSCREEN is added
     * before that check either way.
     */
    public void setFullScreen(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 已有全屏视图时，直接结束新的全屏请求
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        setStatusBarVisibility(false);
        this.customViewCallback = customViewCallback;

        // The decor view is cast to FrameLayout. Adding the holder there puts it above all
        // activity content, this fragment included.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(getActivity());
        fullscreenContainer.removeAllViews();
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        // Landscape is requested on the host activity; quitFullScreen sets portrait again,
        // whatever orientation was in use before.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    //设置状态栏显示或隐藏
    private void setStatusBarVisibility(boolean visible) {
        // setFlags uses FLAG_FULLSCREEN as its mask, so only that bit changes: visible gives 0 and
        // clears it, hidden sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 检测设备方向是否为横屏
     */
    public boolean isScreenLandscape() {
        // Reads the orientation that was requested, not the one the device is held in, so it is
        // true after setFullScreen has run and false after quitFullScreen.
        int phoneOritation = getActivity().getRequestedOrientation();
        return phoneOritation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * 退出全屏
     */
    public void quitFullScreen() {
        // Undoes setFullScreen in reverse order. Returning early when no view is shown makes a
        // second call, or a hide without a show, do nothing. The engine callback comes last, after
        // the holder has left the decor view.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer.removeAllViews();
        fullscreenContainer = null;
        customView = null;
        mWebView.setVisibility(View.VISIBLE);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        customViewCallback.onCustomViewHidden();
    }


    /**
     * Progress dialog created in initialize and shown or hidden by the showLoading and hideLoading
     * bridge calls; the download callbacks also dismiss it.
     */
    private SweetAlertDialog loadingDialog;


    /**
     * Black container for full-screen video that also filters touches, so nothing reaches the page
     * underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }


        /**
         * A press that ClickUtils reports as a fast repeat (threshold 200) is consumed here before
         * the video controls see it, unless fast clicks are allowed for this view.
         */
        @Override
        public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (!ClickUtils.getSupportFastClick(this) && ClickUtils.isFastRepeatClick(200)) {
                    return true;
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        /**
         * Returning true consumes every touch the children leave unhandled, so none falls through
         * to the views behind the holder.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Downloads to a fixed folder under external storage, naming the file after the last URL path
     * segment. ".../files/report.pdf" gives "report.pdf". ".../files/" gives "files", because
     * split drops trailing empty strings, and a query string stays in the name. The
     * FileDownLoadObserver only logs; the result is handled by the Observer below.
     */
    private void downFile(String url) {
        FileDownloadRequestEntity entity = new FileDownloadRequestEntity();
        entity.setUrl(url);
        String[] urls = url.split("/");
        entity.setDestDir(Environment.getExternalStorageDirectory() + File.separator + "com.syvanix.smart_home_xcly");
        entity.setFileName(urls[urls.length - 1]);
        FileDownLoadObserver downLoadObserver = new FileDownLoadObserver() {
            @Override
            public void onDownLoadSuccess(Object result) {
                KLog.d("==============onDownLoadSuccess");
            }

            @Override
            public void onDownLoadFail(Throwable e) {
                KLog.d("==============onDownLoadFail");
            }

            @Override
            public void onProgress(int progress, long total) {
                KLog.d("==============onProgress::" + progress);
            }

        };

        FileDownLoadUseCase downloadUseCase = new FileDownLoadUseCase(new SetRepositoyImp(), downLoadObserver);
        // Only the latest subscription is kept, so onDestroy can cancel only the most recent
        // download. onNext dismisses the loading dialog and opens the file in a preview dialog;
        // onError only dismisses the dialog.
        downloadSubscription = downloadUseCase.subscribe(new Observer<File>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onNext(File file) {
                KLog.d("========file:" + file + "===" + file.getPath());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                openFileX5(mWebView.getContext(), file);
            }
        }, entity);

    }


    /**
     * Shows the downloaded file in a FileReadDialog built on the web view's context.
     */
    private void openFileX5(Context context, File file) {
        FileReadDialog readDialog = new FileReadDialog(context, file);
        readDialog.show();
    }

    /**
     * Builds the network-error view once, adds it full size over the content layout and hides it;
     * onReceivedError makes it visible. Its retry click hides it again, resumes the web view and
     * reloads the page. The white background hides the failed page behind it.
     */
    private void initNetError() {

        emptyViewUtils = new EmptyViewUtils(getActivity(), null);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        emptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyViewUtils.getEmptyView().setVisibility(View.GONE);
                mWebView.onResume();
                mWebView.reload();
            }
        });
        emptyViewUtils.getEmptyView().setBackgroundColor(getResources().getColor(R.color.white));
        content.addView(emptyViewUtils.getEmptyView(), param);
        emptyViewUtils.getEmptyView().setVisibility(View.GONE);
    }

    /**
     * One slot shared by chooseImage, scan, openLoginActivity, openDFBankLiving and doDFBankPay,
     * so a new request replaces an earlier one that has not been answered yet. locationHandler is
     * separate, so a location request cannot overwrite a pending image or scan callback.
     */
    private CompletionHandler<String> handler;
    private CompletionHandler<String> locationHandler;
    /**
     * The download currently running, kept so onDestroy can unsubscribe it.
     */
    private Subscription downloadSubscription;

    /**
     * Folder under the external storage root where the photo picker saves pictures taken with the
     * camera.
     */
    private String photoDirPath = "smart_city";//文件存储目录名称
    /**
     * The request codes below are distinct so onActivityResult can tell which flow a result
     * belongs to.
     */
    private final int REQUEST_CODE_CHOOSE = 2018; //打开图片选择界面的请求码

    private static final int FILE_CHOOSER_REQUEST_CODE = 1009;
    private static final int VIDEO_REQUEST = 1010;
    private static final int OPEN_LOGIN_ACTIVITY = 1011;
    /**
     * Where takePhoto asked the camera to write its picture; onActivityResultAboveL returns it
     * when the result carries no intent.
     */
    private Uri imageUri;

    /**
     * 拍照
     */
    private void takePhoto() {
        // Creates the Pictures/SDK folder when it is missing and names the file IMG_ followed by
        // the current milliseconds, for example IMG_1700000000000.jpg.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SDK");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 安卓7.0及以上通过FileProvider提供拍照文件
            imageUri = FileProvider.getUriForFile(getActivity(),
                    "com.syvanix.smart_home_xcly.shareprovider", file);
        }

        // Camera.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        // One explicit intent per installed camera app, each carrying EXTRA_OUTPUT, so whichever
        // camera the user picks writes to imageUri. These intents are offered next to the gallery
        // choice in the chooser.
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getActivity().getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        // Filesystem.
        final Intent galleryIntent = new Intent();
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        // The result returns through the FILE_CHOOSER_REQUEST_CODE branch of onActivityResult.
        startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
    }

    private void recordVideo() {
        // MediaStore reads EXTRA_DURATION_LIMIT in seconds, so clips stop at 10 seconds. The
        // result returns through the VIDEO_REQUEST branch.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//画质 低:0
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//限制时长 
        startActivityForResult(intent, VIDEO_REQUEST);
    }

    private void choosePicture() {
        // Accepts any MIME type, not only images, and returns through the same branch as
        // takePhoto.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    protected void dealClickAction(View view) {
        // The toolbar back button reuses the bridge's goBack with no model and no handler; goBack
        // skips answering when the handler is null.
        if (view.getId() == R.id.toolbar_back) {
            goBack(null, null);
        }
    }

    @Override
    public void setTitle(UIRequestModel model, CompletionHandler<String> handler) {
        // Acknowledges the request without changing any title.
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void exit(UIRequestModel model, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void goBack(UIRequestModel model, CompletionHandler<String> handler) {
        // The page is told first through its "onBackClickListener" handler, then the view steps
        // back in its history. When there is no history, the whole host activity finishes, not
        // just this fragment.
        mWebView.callHandler("onBackClickListener", new Object[]{});
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
        if (handler != null) {
            handler.complete(BaseModelConstants.generateSuccessRes(null));
        }
    }

    @Override
    public void setOnBackClickListener(UIRequestModel model, CompletionHandler<String> handler) {

    }

    @Override
    public void closeWebview(UIRequestModel model, CompletionHandler<String> handler) {
        // Finishes the host activity and then reports success to the page.
        getActivity().finish();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void newWebview(UIRequestModel model, CompletionHandler<String> handler) {
        // Opens another H5 container through the "/ui/h5container" route with the page's title and
        // URL, no auth or login requirement and an empty icon. Success is reported at once,
        // without waiting for the new screen.
        ARouter.getInstance().build("/ui/h5container")
                .withInt("type", 0)
                .withString("appName", model.getTitle())
                .withString("appUrl", model.getUrl())
                .withString("isNeedAuth", "0")
                .withString("isNeedLogin", "0")
                .withString("appIcon", "")
                .navigation();
        handler.complete(BaseModelConstants.generateSuccessRes(null));

    }

    @Override
    public void openInBrowser(UIRequestModel model, CompletionHandler<String> handler) {
        // The page-supplied URL is handed to whatever app handles ACTION_VIEW. startActivity
        // throws ActivityNotFoundException when no app can handle it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(model.getUrl());
        intent.setData(content_url);
        startActivity(intent);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void alert(UIRequestModel model, CompletionHandler<String> handler) {

        // The page gets a sequence of answers: a show notice, a left-button notice when OK is
        // pressed, and finally the dismiss notice through complete. The only button in this
        // warning dialog reports as left.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(model.getTitle()).setContentText(model.getContent())
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogLeft()));
                        dialog.dismiss();
                    }
                });
        sweetAlertDialog.show();
        sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.complete(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogDiss()));
            }
        });
        // Sent after show(), so the page receives the show notice before any button result.
        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogShow()));
    }

    @Override
    public void confirm(UIRequestModel model, CompletionHandler<String> handler) {
        // Cancel reports left and confirm reports right, each through setProgressData. Any
        // dismissal, including back, then ends the call with complete and the dismiss notice.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(model.getTitle())
                .setContentText(model.getContent())
                .setCancelText(getString(R.string.dialog_cancel))
                .setConfirmText(getString(R.string.dialog_ok))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogLeft()));
                        dialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogRight()));
                        dialog.dismiss();
                    }
                });
        sweetAlertDialog.show();
        sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.complete(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogDiss()));
            }
        });
        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogShow()));
    }

    @Override
    public void toast(UIRequestModel model, CompletionHandler<String> handler) {
        // Shows the page's tip text as a native toast and reports success at once.
        CustomToast.showToast(getActivity(), model.getTips());
        handler.complete(BaseModelConstants.generateSuccessRes(null));

    }

    @Override
    public void showLoading(UIRequestModel model, CompletionHandler<String> handler) {
        // Shows the shared progress dialog and reports success without waiting; hideLoading
        // dismisses it only when it is showing.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void hideLoading(UIRequestModel model, CompletionHandler<String> handler) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openNativeActivity(UIRequestModel model, CompletionHandler<String> handler) {
        // An empty route is treated as success without navigating. Any exception thrown while
        // building or navigating the route answers with the unknown-error result instead.
        if (!TextUtils.isEmpty(model.getUrl())) {
            try {
                ARouter.getInstance().build(model.getUrl()).navigation();
            } catch (Exception e) {
                handler.complete(BaseModelConstants.generateUnknowRes());
                return;
            }
        }
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void storeImage(UIRequestModel model, CompletionHandler<String> handler) {
        // The whole request model goes to the store-image dialog, and success is reported as soon
        // as it appears, before the user acts in it.
        new StoreImageDialog(getActivity(),model).show();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void getPhoneInfo(FunctionRequestModel model, CompletionHandler<String> handler) {
        // The device id comes from DeviceUtils, the OS version is the release string such as "9",
        // and the app version is the fixed literal "1.1.0".
        FunctionModel functionModel = new FunctionModel();
        functionModel.setUniqueId(DeviceUtils.getUniqueId(getActivity()));
        functionModel.setOSSDK(Build.VERSION.RELEASE);
        functionModel.setOSType("android");
        functionModel.setAppVersion("1.1.0");
        handler.complete(BaseModelConstants.generateSuccessRes(functionModel));
    }

    @Override
    public void chooseImage(FunctionRequestModel model, CompletionHandler<String> handler) {
        // The handler is stored and the storage and camera permission check runs. Once granted,
        // doOpenCameraImage opens the picker and the answer arrives in onActivityResult under
        // REQUEST_CODE_CHOOSE. A refusal only shows a toast.
        this.handler = handler;
        H5ContainerFragmentPermissionsDispatcher.doOpenCameraImageWithPermissionCheck(this);
    }

    @Override
    public void imageViewer(FunctionRequestModel model, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void datePicker(FunctionRequestModel model, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationNeedsPermission() {
        // AMap reports success as error code 0. Coordinates become strings by concatenation, so
        // 30.5 turns into "30.5", and a null address turns into "null". A null location or
        // non-zero code answers with the unknown-error result.
        LocationManager.getInstance().quickStart(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    FunctionModel functionModel = new FunctionModel();
                    functionModel.setLatitude(aMapLocation.getLatitude() + "");
                    functionModel.setLongitude(aMapLocation.getLongitude() + "");
                    functionModel.setAddress(aMapLocation.getAddress() + "");
                    locationHandler.complete(BaseModelConstants.generateSuccessRes(functionModel));
                } else {
                    locationHandler.complete(BaseModelConstants.generateUnknowRes());
                }
            }
        });

    }

    @Override
    public void getCurrentLocation(FunctionRequestModel model, CompletionHandler<String> handler) {
        // Stored separately from handler, so a pending image or scan request keeps its callback;
        // the location callback answers whatever locationHandler holds when it fires.
        this.locationHandler = handler;
        H5ContainerFragmentPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(this);

    }

    @Override
    public void startShare(FunctionRequestModel model, CompletionHandler<String> handler) {
        // Builds one text from three labelled parts and shares it as text. A title "A", text "B"
        // and site URL "C" give the labelled values A, B and C joined end to end with no
        // separator.
        String shareInfo = "分享标题：" + model.getTitle() +
                "分享内容：" + model.getText() +
                "分享图片地址：" + model.getSiteUrl();
        ShareFileUtils.shareUrl(getActivity(), shareInfo);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    /**
     * The scan result is wrapped as qrContent and answers the shared handler that scan stored.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void doScanPermission() {
        new ScanDialog(getActivity(), new ScanDialog.IOnScanResult() {
            @Override
            public void onScanResult(String content) {
                FunctionModel functionModel = new FunctionModel();
                functionModel.setQrContent(content);
                handler.complete(BaseModelConstants.generateSuccessRes(functionModel));
            }
        }).show();
    }


    @Override
    public void scan(FunctionRequestModel model, CompletionHandler<String> handler) {
        // The handler is stored before the camera permission check, because the scan dialog's
        // callback reads it later.
        this.handler = handler;
        H5ContainerFragmentPermissionsDispatcher.doScanPermissionWithPermissionCheck(this);

    }

    @Override
    public void callPhone(FunctionRequestModel model, CompletionHandler<String> handler) {

        // An empty or null number answers with the unknown-error result and opens nothing.
        if (TextUtils.isEmpty(model.getPhoneNum())) {
            handler.complete(BaseModelConstants.generateUnknowRes());
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, for example "tel:12345", so
        // no call is placed and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + model.getPhoneNum());
        intent.setData(uri);
        startActivity(intent);

        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void firstSelector(FunctionRequestModel model, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openNativeMap(FunctionRequestModel model, CompletionHandler<String> handler) {
        // Only the address is passed to the map choice dialog; the two other arguments are empty
        // strings. Success is reported at once.
        new MapChooseDialog(getActivity(), "", "", model.getAddress()).show();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    /**
     * User data is released only while the view shows a page on the same host as href. If the user
     * has followed a link to another host, the page gets the unauthorized result. String.valueOf
     * turns a null current URL into "null", whose parsed host is null and cannot equal a real
     * host. On a match, the token from preferences and the stored profile fields are copied into
     * the response.
     */
    @Override
    public void getUserInfo(BusinessRequestModel model, CompletionHandler<String> handler) {
        // 只把用户信息交给本页所在站点的页面
        if (!TextUtils.equals(Uri.parse(href).getHost(), Uri.parse(String.valueOf(mWebView.getUrl())).getHost())) {
            handler.complete(BaseModelConstants.generateunauthorizedRes());
            return;
        }
        BusinessResponseModel businessModel = new BusinessResponseModel();
        businessModel.setAuthToken(PreferenceUtils.getString("TOKEN"));
        UserInfoResponseEntiy userInfoResponseEntiy = PersonInfoUtil.getUserInfo();
        businessModel.setPhoneNo(userInfoResponseEntiy.getMobile());
        businessModel.setNickName(userInfoResponseEntiy.getNickname());
        businessModel.setHeadImg(userInfoResponseEntiy.getHeadImg());
        businessModel.setUserId(userInfoResponseEntiy.getUserId());
        businessModel.setUserRealName(userInfoResponseEntiy.getRealname());
        businessModel.setIdCardNo(userInfoResponseEntiy.getCertificateNo());
        businessModel.setBankCardNo(userInfoResponseEntiy.getBankCardNo());
        businessModel.setSocialSecurityCardNo(userInfoResponseEntiy.getSocialSecurityCardNo());
        businessModel.setAlipayNo(userInfoResponseEntiy.getAliPayNo());
        businessModel.setProvidentFundAccount(userInfoResponseEntiy.getProvidentFundAccount());
        handler.complete(BaseModelConstants.generateSuccessRes(businessModel));
    }

    @Override
    public void doWechatPay(BusinessRequestModel model, CompletionHandler<String> handler) {
        // Loads the payment URL in this same view with the page's Referer as a header; the header
        // stays in extraHeaders afterwards.
        extraHeaders.put("Referer", model.getReferer());
        mWebView.loadUrl(model.getPayUrl(), extraHeaders);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openLoginActivity(BusinessRequestModel model, CompletionHandler<String> handler) {
        // Navigates with a request code through the host activity. The OPEN_LOGIN_ACTIVITY branch
        // of onActivityResult answers the stored handler with success, whatever result code comes
        // back.
        this.handler = handler;
        ARouter.getInstance()
                .build("/ui/login")
                .navigation(getActivity(), OPEN_LOGIN_ACTIVITY);

    }

    @Override
    public void openMyActivity(BusinessRequestModel model, CompletionHandler<String> handler) {
        // Opens the "/ui/my" route.
        ARouter.getInstance().build("/ui/my").navigation();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doDFBankLiving() {
    }

    @Override
    public void openDFBankLiving(BusinessRequestModel model, CompletionHandler<String> handler) {
        // Stores the handler and runs the storage and camera permission check for doDFBankLiving.
        this.handler = handler;
        H5ContainerFragmentPermissionsDispatcher.doDFBankLivingWithPermissionCheck(this);

    }

    @Override
    public void doDFBankPay(DFBankPayRequestModel model, CompletionHandler<String> handler) {
        this.handler = handler;


    }

    @Override
    public void getNJBankParams(BusinessRequestModel model, CompletionHandler<String> handler) {
        // Answers success with no data.
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void startVoiceBroadcast(VoiceBroacastRequestModel model, CompletionHandler<String> handler) {

    }

    @Override
    public void stopVoiceBroadcast(VoiceBroacastRequestModel model, CompletionHandler<String> handler) {

    }

    @Override
    public void startVoiceInput(BusinessRequestModel model, CompletionHandler<String> handler) {

    }

    /**
     * 隐藏主页底部导航栏
     */
    @Override
    public void hideBottomNavigationBar(BusinessRequestModel model, CompletionHandler<String> handler) {
        // The bottom bar is hidden only when the host is HomeActivity; under any other host the
        // call does nothing.
        Log.d("H5 js调用了", "hide");
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideBottomNavigationBar();
        }
    }

    /**
     * 显示主页底部导航栏
     */
    @Override
    public void showBottomNavigationBar(BusinessRequestModel model, CompletionHandler<String> handler) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showBottomNavigationBar();
        }
    }

    @Override
    public void openVideo(VideoRequestModel model, CompletionHandler<String> handler) {
        // Plays the URL in the TBS player when it is available on this device, and otherwise
        // answers with the unknown-error result.
        if (TbsVideo.canUseTbsPlayer(getActivity())){
            TbsVideo.openVideo(getActivity(),model.getUrl());
            handler.complete(BaseModelConstants.generateSuccessRes(null));
        } else {
            handler.complete(BaseModelConstants.generateUnknowRes());
        }
    }

    private void showBottomNavigationBar() {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showBottomNavigationBar();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to the generated dispatcher is what runs a @NeedsPermission method after the
        // user grants the system prompt; without it, granted requests would never continue.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        H5ContainerFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs takePhoto only after storage and camera permissions are granted.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doTakePhoto() {
        takePhoto();
    }


    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO})
    void doVedio() {
        // Recording needs storage, camera and microphone access, so all four permissions must be
        // granted first.
        recordVideo();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doOpenCameraImage() {
        // Camera shots taken inside the picker are saved to photoDirPath under the external
        // storage root.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);


        // With maxChooseCount(1), a single photo comes back through REQUEST_CODE_CHOOSE.
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir)    // 保存图片的目录，如果传 null，则没有拍照功能
                .maxChooseCount(1)//最大选择照片
                .selectedPhotos(null)// 当前已选中的图片路径集合，可以传 null
                .pauseOnScroll(false)// 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    /**
     * Each rationale method passes the pending request to PermissionTipUtils, which can then
     * continue or cancel it. The four rationale methods differ only in the permission set they
     * match.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleCameraImage(final PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(),request);
    }


    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO})
    void showRationaleVedio(final PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(),request);
    }

    @OnShowRationale({Manifest.permission.CAMERA})
    void showRationaleScan(final PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(),request);
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE})
    void showRationaleLocation(final PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(),request);
    }

    /**
     * Every never-ask-again and denied handler shows the same permission tip; none of them answers
     * the stored bridge handler.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onNeverAskCameraImage() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO})
    void onNeverAskVedio() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void onNeverAskScan() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE})
    void onNeverAskLocation() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }


    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onPermissionDeniedCameraImage() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO})
    void onPermissionDeniedVedio() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onPermissionDeniedScan() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE})
    void onPermissionDeniedLocation() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Picker results are used only on RESULT_OK and only while a handler is waiting; otherwise
        // the other request codes are checked.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE && handler != null) {
            final ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(intent);
            // Joins the chosen paths with commas: ["a.jpg"] gives "a.jpg", and ["a.jpg", "b.jpg"]
            // gives "a.jpg,b.jpg". With the picker limited to one photo, the string is a single
            // path.
            String filePaths = "";//所有图片的地址
            for (int i = 0; i < photos.size(); i++) {
                if (i == 0) {
                    filePaths = filePaths + photos.get(i);
                } else {
                    filePaths = filePaths + "," + photos.get(i);
                }
            }
            // Luban's ignoreBy is in kilobytes, so images under 100 KB are not compressed. Output
            // goes to the app's image cache folder, and the result arrives in the listener below.
            Luban.with(getActivity()).load(filePaths).ignoreBy(100)
                    .setTargetDir(AppConstans.FilePath.getImageCacheFile(getActivity()).getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returns false for empty paths and for .gif files in any letter case,
                            // so those are not compressed.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Answers with the file name, its path and a Base64 copy of its
                            // contents read from that path.
                            FunctionModel functionModel = new FunctionModel();
                            functionModel.setName(file.getName());
                            functionModel.setPath(file.getPath());
                            functionModel.setImageBase64(ImageUtil.imageToBase64(file.getPath()));
                            handler.complete(BaseModelConstants.generateSuccessRes(functionModel));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩过程出现问题时调用
                            ActivityUtils.toast(getActivity(), " 图片选择失败~");
                            // On a compression failure the user sees a toast and the page gets the
                            // unknown-error result.
                            handler.complete(BaseModelConstants.generateUnknowRes());
                        }
                    }).launch();


        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // Nothing is done unless a file-chooser callback is waiting. The result is null when
            // the chooser was cancelled or returned no intent.
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                // The array callback is answered by onActivityResultAboveL, which reads the intent
                // itself and does not check the result code.
                onActivityResultAboveL(intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == VIDEO_REQUEST) {
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            // A cancelled recording answers the array callback with an empty array and the single
            // callback with Uri.EMPTY. Each callback is cleared after one delivery, so a later
            // result cannot answer an old request.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            if (uploadMessageAboveL != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                } else {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{});
                    uploadMessageAboveL = null;
                }
            } else if (uploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        } else if (100 == requestCode && resultCode == 456) {
        } else if (OPEN_LOGIN_ACTIVITY == requestCode && handler != null) {
            // The login screen's return completes the stored handler with success, whatever result
            // code it brings.
            handler.complete(BaseModelConstants.generateSuccessRes(null));
        }

    }

    /**
     * for above Android 5.0
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(Intent intent) {
        // Builds the Uri array for the web engine. With several clip items, all of them are
        // collected, but a non-null data string then replaces the array with its single Uri. A
        // null intent, which a camera app that wrote to EXTRA_OUTPUT can return, yields imageUri
        // instead.
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // Example: a clip with two items and a null data string gives a two-element array; the
            // same clip with a data string gives a one-element array.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        } else {
            results = new Uri[]{imageUri};
        }
        // results stays null when the intent has neither a data string nor clip data, and null is
        // passed on as is. The callback is cleared so it is answered only once.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Pending file-chooser callbacks, one taking a single Uri and one taking an array.
     * onActivityResult answers whichever is non-null, the array one first, and then clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;


}
