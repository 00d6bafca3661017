/*
 * Hosts a web page in a bridge-enabled X5 web view and answers the page's JavaScript calls for UI
 * actions, device functions and user data. The page address comes straight from appUrl when type
 * is 0, or is resolved by the presenter from appId when type is 1. Calls whose native result
 * arrives later (image choice, scan, login, location) store their completion handler in a field.
 * That handler is then finished from onActivityResult or from a listener. File upload, camera
 * capture and fullscreen video also keep callbacks in fields that connect the web chrome client to
 * activity results.
 */
package com.syvanix.unicloudplatform.bridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.flyco.roundview.RoundFrameLayout;
import com.socks.library.KLog;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.MimeTypeMap;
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
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
import com.syvanix.unicloudplatform.bridge.api.ISmartCityBusinessInterface;
import com.syvanix.unicloudplatform.bridge.api.JsSmartyCityBusinessApi;
import com.syvanix.unicloudplatform.bridge.model.DFBankPayRequestModel;
import com.syvanix.unicloudplatform.bridge.model.FunctionModel;
import com.syvanix.unicloudplatform.bridge.model.VideoRequestModel;
import com.syvanix.unicloudplatform.bridge.model.VoiceBroacastRequestModel;
import com.syvanix.unicloudplatform.features.audioRecognizer.AudioDialog;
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

/**
 * newWebview opens further instances through this route path. RuntimePermissions makes the
 * generated H5ContainerActivityPermissionsDispatcher wrap each NeedsPermission method, so callers
 * go through its WithPermissionCheck variants.
 */
@Route(path = "/ui/h5container")
@RuntimePermissions
public class H5ContainerActivity extends BaseMvpActivity<IH5ContainerView, H5ContainerPresenter> implements IH5ContainerView, IJsUIInterface, ISmartCityBusinessInterface, IJsFunctionInterface {

    @BindView(R.id.webview)
    DWebView mWebView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rfl_close)
    RoundFrameLayout rfl_close;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar_back)
    LinearLayout toolbar_back;
    @BindView(R.id.line_title)
    View line_title;
    @BindView(R.id.content)
    RelativeLayout content;
    /**
     * Upload callback for the older openFileChooser path. It is set there and set back to null
     * once onActivityResult delivers a file, a video or a cancel to it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Upload callback for the onShowFileChooser path. onActivityResult checks it before
     * uploadMessage, so it is the one answered when both are set.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request codes that onActivityResult tells apart. They must stay distinct from each other and
     * from REQUEST_CODE_CHOOSE (2018), or a result would go down the wrong branch.
     */
    private final static int FILE_CHOOSER_REQUEST_CODE = 1009;
    private final static int VIDEO_REQUEST = 1010;
    private final static int OPEN_LOGIN_ACTIVITY = 1011;

    /**
     * Match-parent params shared by the fullscreen holder and by the video view placed inside it,
     * so both fill the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null only while a video is shown fullscreen. setFullScreen and quitFullScreen both use
     * it as the marker for that state.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Output target that takePhoto gives to every camera intent. onActivityResultAboveL returns it
     * when the chooser comes back with no intent, which is how a camera capture reports its
     * result.
     */
    private Uri imageUri;
    /**
     * Pending completion for chooseImage, scan, openLoginActivity, voice input and the bank calls.
     * Each of these overwrites it, so only the most recent caller receives a result.
     */
    private CompletionHandler<String> handler;
    /**
     * Kept separate from handler so that a location request still gets its answer when an image or
     * scan request is made while it is pending.
     */
    private CompletionHandler<String> locationHandler;
    /**
     * Kept so that onDestroy can cancel a download that has not finished.
     */
    private Subscription downloadSubscription;
    private AudioDialog mAudioDialog;
    private String OrderSeq;
    @Autowired(name = "appId")
    String appId;
    @Autowired(name = "appUrl")
    String appUrl;
    @Autowired(name = "appIcon")
    String appIcon;
    @Autowired(name = "appName")
    String appName;

    /**
     * With 0 the page loads appUrl directly, and with 1 the presenter resolves the URL from appId.
     * Any other value loads nothing.
     */
    @Autowired(name = "type")
    int type;


    //网络错误视图
    private EmptyViewUtils emptyViewUtils;

    // 进入页面的时间点和结束时间点
    private Long comeTime, endTime;

    private String photoDirPath = "smart_city";

    private final int REQUEST_CODE_CHOOSE = 2018;
    /**
     * Tells the file-chooser callbacks whether to record video instead of taking a photo. It is
     * set from the last navigated URL containing "vedio", or from the first accepted MIME type.
     */
    private boolean videoFlag;
    /**
     * Headers sent with each in-page navigation that shouldOverrideUrlLoading performs.
     * doWechatPay puts a Referer here, and it stays in place for every later load in this
     * activity.
     */
    private Map<String, String> extraHeaders = new HashMap<>();
    private SweetAlertDialog loadingDialog;
    @Autowired(name = "isHideTopRight")
    boolean isHideTopRight;
    @Autowired(name = "isHideTitle")
    boolean isHideTitle;

    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_h5container;
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        // Status bar colour and entry time are both set before the layout is built, so comeTime
        // marks arrival and not the end of view setup.
        setStatusBarColor(R.color.white);
        // 获取进入页面的时间点
        comeTime = System.currentTimeMillis();
    }


    @Override
    public H5ContainerPresenter createPrenter() {
        return new H5ContainerPresenter();
    }


    @Override
    protected void initializeViewsAndData() {
        initUI();
        // Both toolbar views route clicks through dealClickAction. The back view calls goBack with
        // null arguments, which goBack tolerates by completing no handler.
        setSomeOnClickListeners(toolbar_back, rfl_close);
    }

    /**
     * 处理标题栏的点击事件
     *
     * @param view
     */
    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.rfl_close:
                finish();
                break;
            case R.id.toolbar_back:
                // Unlike the hardware back key, this path also tells the page through its
                // onBackClickListener handler before navigating.
                goBack(null, null);
                break;

        }
    }

    /**
     * 网页回退和finish()
     */
    @Override
    public void onBackPressed() {
        // The hardware back key walks the web history first and closes the activity only when no
        // history is left. The page is not notified on this path.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 当前Activity复原，告诉页面
     */
    @Override
    public void onResume() {
        super.onResume();
        // Passes the activity's resume to the page through its registered "onResumeListener" JS
        // handler, with no arguments. onPause does the same with "onPauseListener".
        mWebView.callHandler("onResumeListener", new Object[]{});
    }

    /**
     * 当前Activity暂停，告诉页面
     */
    @Override
    public void onPause() {
        super.onPause();
        mWebView.callHandler("onPauseListener", new Object[]{});
    }

    /**
     * 结束webview占用的资源
     */
    @Override
    protected void onDestroy() {
        // The download is cancelled first so its subscriber does not try to open a file in a web
        // view that is being destroyed.
        if (downloadSubscription != null) {
            downloadSubscription.unsubscribe();
        }
        if (mWebView != null) {
            // The clients are detached before a blank page is loaded, so that blank load sends no
            // callbacks into this activity. The field is set to null after destroy so the null
            // check above skips teardown on a repeat call.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    // <editor-fold defaultstate="collapsed" desc="初始化控件">

    /**
     * 初始化UI and 配置
     */
    private void initUI() {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        //默认标题
        title.setText(appName);
        // Type 1 loads asynchronously once the presenter has resolved a URL from appId. Type 0
        // loads at once, before the rest of the web view setup below has run.
        if (type == 0) {
            mWebView.loadUrl(appUrl);
        } else if (type == 1) {
            //获取可访问的url地址
            getPresenter().doGetH5Url(mWebView, appId);
        }
        if (isHideTitle) {
            line_title.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else {
            line_title.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
        // The error overlay must exist before initWebView installs the client whose
        // onReceivedError makes it visible.
        initNetError();
        initWebView();
    }

    /**
     * 初始化网络错误视图
     */
    private void initNetError() {
        emptyViewUtils = new EmptyViewUtils(this, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Retry hides the overlay, resumes the web view and reloads the current page, so the same
        // address is tried again.
        emptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyViewUtils.getEmptyView().setVisibility(View.GONE);
                mWebView.onResume();
                mWebView.reload();
            }
        });
        emptyViewUtils.getEmptyView().setBackgroundColor(getResources().getColor(R.color.white));
        content.addView(emptyViewUtils.getEmptyView(), layoutParams);
        // The overlay is added over the content but stays hidden until a host lookup, connect or
        // timeout error is reported.
        emptyViewUtils.getEmptyView().setVisibility(View.GONE);
    }

    /**
     * 配置了JS方法
     */
    private void initWebView() {
        //开发者模式
        DWebView.setWebContentsDebuggingEnabled(AppConstans.CustomPath.isDev);

        //=====================================JS方法======================================
        //APP UI交互功能
        mWebView.addJavascriptObject(new JsUIApi(this), "UIApi");
        //智慧城市业务相关功能
        mWebView.addJavascriptObject(new JsSmartyCityBusinessApi(this), "BusinessApi");
        // The page reaches this activity under the names UIApi, BusinessApi and FunctionApi. This
        // class implements all three interfaces, so every bridged call ends up in one of the
        // methods below.
        mWebView.addJavascriptObject(new JsFunctionApi(this), "FunctionApi");
        //=====================================JS方法======================================


        //=====================================webview======================================
        //webview client
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // videoFlag follows the last overridden URL, for example true for
                // ".../vedio/upload" and false for ".../photo". openFileChooser then uses it to
                // choose between camera and video.
                if (!TextUtils.isEmpty(url)) {
                    videoFlag = url.contains("vedio");
                }
                // URLs that start with these scheme prefixes are handed to an external app with
                // ACTION_VIEW. If no app can handle one, the exception is caught and the current
                // page stays as it is.
                if (url.trim().startsWith("tel") || url.trim().startsWith("weixin")
                        || url.trim().startsWith("baidumap") || url.trim().startsWith("qqmap") ||
                        url.trim().startsWith("androidamap")) {
                    try {
                        // 以下固定写法
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 防止没有安装的情况
                    }
                } else if (url.trim().startsWith("alipay")) {
                    // The text scheme=alipays inside the URL is replaced with this app's scheme
                    // name before the URL is launched externally.
                    String alipayUrl = url.replace("scheme=alipays", "scheme=com.syvanix.smart_home_xcly");
                    try {
                        Uri alipayUri = Uri.parse(alipayUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, alipayUri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    //取出最后一个":"与最后一个"/"之间的端口号
                    String urlPort = url.lastIndexOf(":") + 1 < url.lastIndexOf("/") ? url.substring(url.lastIndexOf(":") + 1, url.lastIndexOf("/")) : "";
                    //端口为808的地址交给系统打开
                    if ("808".equals(urlPort)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                }

                // Returning true stops the web view from following the link by itself. Each branch
                // above either starts an intent or loads the URL explicitly.
                return true;
            }

            /**
             * 网络错误时显示错误视图
             */
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Only host lookup, connect and timeout errors show the retry overlay. Other error
                // codes leave the page as it is.
                if (emptyViewUtils.getEmptyView() != null && (i == WebViewClient.ERROR_HOST_LOOKUP || i == WebViewClient.ERROR_CONNECT || i == WebViewClient.ERROR_TIMEOUT)) {
                    emptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
                }
            }

            /**
             * 转交给上面的错误处理
             */
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The request-based callback passes its error code, description and URL to the
                // overload above, so both API levels follow the same rule.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());

            }
        });
        //清除缓存
        mWebView.clearCache(true);
        //清除历史记录
        mWebView.clearHistory();
        //webview  settings
        WebSettings websetting = mWebView.getSettings();
        // Wide viewport, DOM storage, database storage and file access are switched on, while
        // zooming is switched off.
        websetting.setUseWideViewPort(true);
        websetting.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        websetting.setDatabaseEnabled(true);//开启 database storage API 功能
        websetting.setAllowFileAccess(true); //设置可以访问文件
        ////缩放操作
        websetting.setSupportZoom(false);  //支持缩放，默认为true。是下面那个的前提。
        websetting.setBuiltInZoomControls(false); //不支持手势缩放
        websetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images are blocked while the page loads. onProgressChanged lifts the block at
        // 100 percent so the page's text appears first.
        websetting.setBlockNetworkImage(true);

        //在UA后追加应用标识
        String UA = websetting.getUserAgentString();
        // The marker is appended only if it is not already there. For example "Mozilla/5.0 X"
        // becomes "Mozilla/5.0 X,XCSmartCity", and a second pass leaves it unchanged.
        websetting.setUserAgentString(!UA.contains(",XCSmartCity") ? UA + ",XCSmartCity" : UA);

        // Video parameters go to the X5 core only when its extension is present. When the system
        // web core is in use, this block is skipped.
        if (mWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);
            data.putBoolean("supportLiteWnd", true);
            data.putInt("DefaultVideoScreen", 1);
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

        //=====================================webview======================================
        //setDownloadListener 下载
        mWebView.setDownloadListener(new DownloadListener() {                                       //新建一个下载监听
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {      //复写下载监听的方法
                // The loading dialog shown here is dismissed by downFile's subscriber, in onNext
                // or in onError.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                downFile(url);
            }
        });

        //webchromeclient

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                // The choice between video and photo comes from videoFlag as left by the last
                // navigation, and acceptType is not read. Unlike onShowFileChooser, this path runs
                // no permission check.
                if (videoFlag) {
                    recordVideo();
                } else {
                    takePhoto();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = uploadMsg;
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].startsWith("video")) {
                    videoFlag = true;
                } else {
                    videoFlag = false;
                }

                if (videoFlag) {
                    // Each option goes through the generated dispatcher, so the camera and storage
                    // permissions (plus audio for video) are granted before the capture intent
                    // starts.
                    H5ContainerActivityPermissionsDispatcher.doVedioWithPermissionCheck(H5ContainerActivity.this);
                } else {
                    H5ContainerActivityPermissionsDispatcher.doTakePhotoWithPermissionCheck(H5ContainerActivity.this);
                }
                // Returning true tells the web view the chooser is handled. uploadMessageAboveL is
                // answered later in onActivityResult.
                return true;
            }

            /**
             * 视频进入全屏状态
             * @param view
             * @param callback
             */
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The X5 video view is placed in a fullscreen holder on the decor view, and its
                // callback is kept for quitFullScreen.
                setFullScreen(view, callback);
            }

            /**
             * 视频退出全屏状态
             */
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                quitFullScreen();
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);

            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (i == 100) {
                    // Undoes the image block set during setup once progress reaches 100.
                    websetting.setBlockNetworkImage(false);
                }
            }

        });

    }


    /**
     * 下载文件
     *
     * @param url
     */
    private void downFile(String url) {
        FileDownLoadObserver fileDownLoadObserver = new FileDownLoadObserver() {
            @Override
            public void onDownLoadSuccess(Object o) {
                KLog.d("==============onDownLoadSuccess");
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                KLog.d("==============onDownLoadFail");
            }

            @Override
            public void onProgress(int progress, long total) {
                KLog.d("==============onProgress::" + progress);
            }
        };
        FileDownLoadUseCase fileDownLoadUseCase = new FileDownLoadUseCase(new SetRepositoyImp(), fileDownLoadObserver);
        FileDownloadRequestEntity entity = new FileDownloadRequestEntity();
        entity.setUrl(url);
        String[] fileUrlSplit = url.split("/");
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "com.syvanix.smart_home_xcly";
        entity.setDestDir(filePath);
        entity.setFileName(fileUrlSplit[fileUrlSplit.length - 1]);
        // Only onNext acts on the result, by showing the file in a reading dialog. The
        // FileDownLoadObserver callbacks above only log.
        downloadSubscription = fileDownLoadUseCase.subscribe(new Observer<File>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Dismisses on failure as well, so the dialog opened by the download listener does
                // not stay on screen.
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
     * 打开文件
     *
     * @param context
     * @param file
     */
    private void openFileX5(Context context, File file) {
        // Shows the downloaded file inside this app through FileReadDialog, without starting
        // another app.
        FileReadDialog fileReadDialog = new FileReadDialog(context, file);
        fileReadDialog.show();
    }

    /**
     * 调用系统应用获取下载的文件
     *
     * @param context
     * @param file
     */
    private void openFile(Context context, File file) {
        Uri fileUri = null;
        Intent intent = new Intent(
                Intent.ACTION_VIEW);
        // From Android N on, a FileProvider content URI with a read grant is required, because
        // file URIs cannot be shared across apps there. Earlier versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, "com.syvanix.smart_home_xcly.shareprovider", file);

        } else {
            fileUri = Uri.fromFile(file);
        }
        String fileuri = fileUri.toString();
        // The MIME type is guessed from the URI's extension, for example ".pdf" maps to
        // application/pdf. An unknown extension gives a null type.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileuri));

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, mimeType);
        startActivity(intent);
    }


    // <editor-fold defaultstate="collapsed" desc="全屏视频">

    /**
     * 视频播放支持全屏
     */
    public void setFullScreen(View view, IX5WebChromeClient.CustomViewCallback callback) {
        //全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When a video is already fullscreen, the new view is declined at once through its own
        // callback, so at most one custom view is shown.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The holder goes on the decor view, so it covers the toolbar and web view without
        // changing their layout. The screen then switches to landscape.
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 显示(true)或隐藏(false)状态栏
     */
    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN (0x400) with FLAG_LAYOUT_IN_SCREEN (0x100) cleared is still 0x400.
        // Because the mask limits setFlags to the fullscreen bit, hiding sets that bit and showing
        // clears it.
        int flag = visible ? 0 : (WindowManager.LayoutParams.FLAG_FULLSCREEN & ~WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 视频播放支持全屏
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

        //防止快速重复点击
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // On each press, unless ClickUtils allows fast clicks for this view, a second press
            // within 200 ms is swallowed before it reaches the video controls.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (ClickUtils.getSupportFastClick(this)) {
                } else {
                    if (ClickUtils.isFastRepeatClick(200)) {
                        return true;
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * 退出全屏
     */
    public void quitFullScreen() {
        // Returns at once when no video is fullscreen, so a repeated hide request changes nothing.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The X5 callback is told only after the holder is removed. Portrait is then forced,
        // whatever the orientation was before entering fullscreen.
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="H5照相选择和录制视频">


    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doTakePhoto() {
        // The dispatcher runs these only after the permissions are granted. onShowFileChooser
        // reaches them through doTakePhotoWithPermissionCheck and doVedioWithPermissionCheck.
        takePhoto();
    }


    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void doVedio() {
        recordVideo();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doOpenCameraImage() {
        //创建图片存放的文件夹
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);
        // The picked or captured photo returns under REQUEST_CODE_CHOOSE. onActivityResult
        // compresses it and answers the handler that chooseImage stored.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合，可以传null
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), REQUEST_CODE_CHOOSE);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleCameraImage(final PermissionRequest request) {
        // Each rationale method passes the PermissionRequest to PermissionTipUtils.showTips, which
        // can then go on with the request or cancel it.
        PermissionTipUtils.showTips(this, request);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showRationaleVedio(final PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onNeverAskCameraImage() {
        // A refusal only shows a toast. Any handler stored by the calling bridge method is left
        // without a reply.
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }


    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void onNeverAskVedio() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onPermissionDeniedCameraImage() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void onPermissionDeniedVedio() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results must be forwarded to the generated dispatcher. Without this, a granted
        // permission never leads to the matching NeedsPermission method.
        H5ContainerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 返回值
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // This branch needs a successful result, the picker's request code and a stored handler.
        // Paths are joined with commas, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", though the
        // picker allows only one photo.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE && handler != null) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(intent);
            String path = "";
            for (int i = 0; i < selectedPhotos.size(); i++) {
                if (i != 0) {
                    path = path + "," + selectedPhotos.get(i);
                } else
                    path = path + selectedPhotos.get(i);
            }
            Luban.with(this)
                    .load(path)                                // input file
                    .ignoreBy(100)                                  // ignore file size below 100kb
                    .setTargetDir(AppConstans.FilePath.getImageCacheFile(this).getPath())                        // output directory
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // GIFs and empty paths are left out of compression.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            FunctionModel functionModel = new FunctionModel();
                            functionModel.setName(file.getName());
                            functionModel.setPath(file.getPath());
                            functionModel.setImageBase64(ImageUtil.imageToBase64(file.getPath()));
                            // Replies with the compressed file's name, path and Base64 content,
                            // built by ImageUtil from that file.
                            handler.complete(BaseModelConstants.generateSuccessRes(functionModel));
                        }

                        @Override
                        public void onError(Throwable e) {
                            ActivityUtils.toast(H5ContainerActivity.this, " 图片选择失败~");
                            handler.complete(BaseModelConstants.generateUnknowRes());
                        }
                    }).launch();


        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // Returns when no upload callback is waiting, for example after one has already been
            // answered.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The newer callback gets null on cancel. On success, onActivityResultAboveL reads the
            // intent. The older callback gets the data URI, or null.
            if (uploadMessageAboveL != null && resultCode != RESULT_OK) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            } else if (uploadMessageAboveL != null) {
                onActivityResultAboveL(intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        } else if (requestCode == VIDEO_REQUEST) {
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // For video, a cancel gives the newer callback an empty array and the older one
            // Uri.EMPTY, where the file-chooser branch sends null.
            if (uploadMessageAboveL != null) {
                if (resultCode == RESULT_OK) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                } else {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{});
                    uploadMessageAboveL = null;
                }
            } else if (uploadMessage != null) {
                if (resultCode == RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        } else if (100 == requestCode && resultCode == 456) {

        } else if (OPEN_LOGIN_ACTIVITY == requestCode) {
            // Login reports success to the handler stored by openLoginActivity, whatever
            // resultCode the login screen returned.
            handler.complete(BaseModelConstants.generateSuccessRes(null));
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SDK");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // Each capture gets a new file named IMG_<current millis>.jpg under the public Pictures
        // folder's SDK directory, which is created if needed.
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");

        imageUri = Uri.fromFile(file);
        // From Android N on, a FileProvider URI replaces the file URI, so the camera app is
        // allowed to write to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.syvanix.smart_home_xcly.shareprovider", file);
        }
        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Builds one explicit capture intent for each camera app, each writing to imageUri. They
        // are offered next to the gallery picker, and the result comes back under
        // FILE_CHOOSER_REQUEST_CODE.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);

    }

    /**
     * 录制视频
     */
    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high quality, and the recording is limited to 10 seconds. The result
        // comes back under VIDEO_REQUEST.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, VIDEO_REQUEST);

    }


    /**
     * 选择图片
     */
    private void choosePicture() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);

    }

    /**
     * 适配5.0+
     *
     * @param intent
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        // A multiple selection arrives as ClipData. A single data string, when present, replaces
        // it, so an intent carrying both yields just one URI.
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    results[i] = uri;
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        } else {
            // 没有返回数据时使用拍照保存的地址
            results = new Uri[]{imageUri};
        }
        // The callback is answered once and cleared, so a later result for the same request code
        // returns early.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="UI交互">

    @Override
    public void setOnBackClickListener(UIRequestModel model, CompletionHandler<String> handler) {

    }

    @Override
    public void setTitle(UIRequestModel model, CompletionHandler<String> handler) {
        // An empty or missing title falls back to appName, the same text initUI shows first.
        if (TextUtils.isEmpty(model.getTitle())) {
            title.setText(appName);
        } else {
            title.setText(model.getTitle());
        }
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void exit(UIRequestModel model, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void goBack(UIRequestModel model, CompletionHandler<String> handler) {
        // The page is told first. Then the web view goes back one entry, or the activity closes
        // when no history is left.
        mWebView.callHandler("onBackClickListener", new Object[]{});
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
        if (handler != null) {
            handler.complete(BaseModelConstants.generateSuccessRes(null));
        }
    }

    @Override
    public void showBottomNavigationBar(BusinessRequestModel model, CompletionHandler<String> handler) {

    }

    @Override
    public void hideBottomNavigationBar(BusinessRequestModel model, CompletionHandler<String> handler) {

    }

    @Override
    public void closeWebview(UIRequestModel model, CompletionHandler<String> handler) {
        // finish only schedules the close, so the handler can still reply to the page afterwards.
        finish();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void newWebview(UIRequestModel model, CompletionHandler<String> handler) {
        // Opens another container at the same route that loads the model's URL directly (type 0),
        // with the toolbar shown and the title taken from the model.
        ARouter.getInstance().build("/ui/h5container")
                .withInt("type", 0)
                .withString("appName", model.getTitle())
                .withString("appUrl", model.getUrl())
                .withBoolean("isHideTitle", false)
                .withString("appIcon", "")
                .navigation();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openInBrowser(UIRequestModel model, CompletionHandler<String> handler) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(model.getUrl());
        intent.setData(content_url);
        startActivity(intent);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void alert(UIRequestModel model, CompletionHandler<String> handler) {
        // The page receives "shown" as progress, then "left" when confirm is tapped, and the final
        // "dismissed" from the dismiss listener. Any close therefore ends the call.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(model.getTitle())
                .setContentText(model.getContent())
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogLeft()));
                        sweetAlertDialog.dismiss();
                    }
                });
        sweetAlertDialog.show();
        sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.complete(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogDiss()));

            }
        });
        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogShow()));
    }

    @Override
    public void confirm(UIRequestModel model, CompletionHandler<String> handler) {
        // Cancel reports "left" and confirm reports "right", each as progress. The dismiss
        // listener sends the final reply for either button or any other close.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText(model.getTitle())
                .setContentText(model.getContent())
                .setCancelText(getString(R.string.dialog_cancel))
                .setConfirmText(getString(R.string.dialog_ok))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogLeft()));

                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogRight()));

                        sweetAlertDialog.dismiss();
                    }
                });


        sweetAlertDialog.show();
        sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.complete(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogDiss()));
            }
        });
        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogShow()));
    }

    @Override
    public void toast(UIRequestModel model, CompletionHandler<String> handler) {
        CustomToast.showToast(this, model.getTips());
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void showLoading(UIRequestModel model, CompletionHandler<String> handler) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }


    @Override
    public void hideLoading(UIRequestModel model, CompletionHandler<String> handler) {

        // Dismisses only when the dialog is showing, so an unmatched hide still replies with
        // success.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openNativeActivity(UIRequestModel model, CompletionHandler<String> handler) {
        // An empty URL skips navigation but still replies with success. An exception while routing
        // replies with the unknown result and stops.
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

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="通用方法">

    @Override
    public void getPhoneInfo(FunctionRequestModel model, CompletionHandler<String> handler) {
        FunctionModel functionModel = new FunctionModel();
        functionModel.setUniqueId(DeviceUtils.getUniqueId(this));
        functionModel.setOSSDK(Build.VERSION.RELEASE);
        functionModel.setOSType("android");
        // The reported app version is the fixed string "1.1.0" and is not read from the package.
        functionModel.setAppVersion("1.1.0");
        handler.complete(BaseModelConstants.generateSuccessRes(functionModel));
    }

    @Override
    public void chooseImage(FunctionRequestModel model, CompletionHandler<String> handler) {
        // Stores the handler for the photo branch of onActivityResult. Storage and camera
        // permissions are requested before the picker opens.
        this.handler = handler;
        H5ContainerActivityPermissionsDispatcher.doOpenCameraImageWithPermissionCheck(this);
    }

    @Override
    public void storeImage(UIRequestModel model, CompletionHandler<String> handler) {
        new StoreImageDialog(this, model).show();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void imageViewer(FunctionRequestModel model, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void datePicker(FunctionRequestModel model, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void getCurrentLocation(FunctionRequestModel model, CompletionHandler<String> handler) {
        // Stores the handler in locationHandler, which doLocationNeedsPermission answers once
        // permissions allow a location fix.
        this.locationHandler = handler;
        H5ContainerActivityPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(this);


    }


    @Override
    public void startShare(FunctionRequestModel model, CompletionHandler<String> handler) {
        // Title, text and image address are joined into one labelled text, and the share is
        // reported as success right after it starts.
        ShareFileUtils.shareUrl(this, "分享标题：" + model.getTitle() + "分享内容：" + model.getText() + "分享图片地址：" + model.getSiteUrl());
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void scan(FunctionRequestModel model, CompletionHandler<String> handler) {
        this.handler = handler;
        // The scan result reaches the page through the shared handler once the camera permission
        // is granted and ScanDialog reports.
        H5ContainerActivityPermissionsDispatcher.doScanPermissionWithPermissionCheck(this);
    }

    @Override
    public void callPhone(FunctionRequestModel model, CompletionHandler<String> handler) {
        // An empty phone number gets the unknown result. Otherwise the dialer opens with the
        // number filled in, and nothing is called automatically.
        if (TextUtils.isEmpty(model.getPhoneNum())) {
            handler.complete(BaseModelConstants.generateUnknowRes());
            return;
        }
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getPhoneNum()));
        startActivity(dialIntent);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void firstSelector(FunctionRequestModel model, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));


    }

    @Override
    public void openNativeMap(FunctionRequestModel model, CompletionHandler<String> handler) {

        // The map chooser gets two empty strings and the model's address only.
        MapChooseDialog mapChooseDialog = new MapChooseDialog(this, "", "", model.getAddress());
        mapChooseDialog.show();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    /**
     * 扫码权限
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    void doScanPermission() {
        final ScanDialog dialog = new ScanDialog(this, new ScanDialog.IOnScanResult() {
            @Override
            public void onScanResult(String content) {
                FunctionModel functionModel = new FunctionModel();
                functionModel.setQrContent(content);
                // The decoded text is returned as qrContent to whichever call last stored handler.
                handler.complete(BaseModelConstants.generateSuccessRes(functionModel));
            }
        });
        dialog.show();
    }

    /**
     * 定位权限
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationNeedsPermission() {

        LocationManager.getInstance().quickStart(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 means a valid fix. Latitude, longitude and address are sent
                // as strings, for example 32.06 becomes "32.06". A null fix or a non-zero code
                // gets the unknown result.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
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

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="智慧城市业务相关">
    @Override
    public void getUserInfo(BusinessRequestModel model, CompletionHandler<String> handler) {
        // 只把用户信息交给本应用所在站点的页面
        String appHost = Uri.parse(String.valueOf(type == 1 ? getPresenter().h5Url : appUrl)).getHost();
        // The app's host comes from the presenter's resolved h5Url for type 1, and from appUrl
        // otherwise. If the page now shown is on another host, for example after a link to a
        // different site, the call gets the unauthorized result and no user data.
        if (!TextUtils.equals(appHost, Uri.parse(String.valueOf(mWebView.getUrl())).getHost())) {
            handler.complete(BaseModelConstants.generateunauthorizedRes());
            return;
        }
        BusinessResponseModel businessResponseModel = new BusinessResponseModel();
        // The token is read from preferences under "TOKEN". Every other field is copied from the
        // user info that PersonInfoUtil holds.
        businessResponseModel.setAuthToken(PreferenceUtils.getString("TOKEN"));
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        businessResponseModel.setPhoneNo(userInfo.getMobile());
        businessResponseModel.setNickName(userInfo.getNickname());
        businessResponseModel.setHeadImg(userInfo.getHeadImg());
        businessResponseModel.setUserId(userInfo.getUserId());
        businessResponseModel.setUserRealName(userInfo.getRealname());
        businessResponseModel.setIdCardNo(userInfo.getCertificateNo());
        businessResponseModel.setBankCardNo(userInfo.getBankCardNo());
        businessResponseModel.setSocialSecurityCardNo(userInfo.getSocialSecurityCardNo());
        businessResponseModel.setAlipayNo(userInfo.getAliPayNo());
        businessResponseModel.setProvidentFundAccount(userInfo.getProvidentFundAccount());
        handler.complete(BaseModelConstants.generateSuccessRes(businessResponseModel));
    }

    @Override
    public void doWechatPay(BusinessRequestModel model, CompletionHandler<String> handler) {
        // The Referer stays in extraHeaders, so later in-page navigations through
        // shouldOverrideUrlLoading send it too.
        extraHeaders.put("Referer", model.getReferer());
        mWebView.loadUrl(model.getPayUrl(), extraHeaders);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openLoginActivity(BusinessRequestModel model, CompletionHandler<String> handler) {
        this.handler = handler;
        // The login screen is opened for a result. onActivityResult answers this handler under
        // OPEN_LOGIN_ACTIVITY.
        ARouter.getInstance().build("/ui/login").navigation(H5ContainerActivity.this, OPEN_LOGIN_ACTIVITY);
    }

    @Override
    public void openMyActivity(BusinessRequestModel model, CompletionHandler<String> handler) {
        this.handler = handler;
        ARouter.getInstance().build("/ui/my").navigation();
    }

    @Override
    public void startVoiceInput(BusinessRequestModel model, CompletionHandler<String> handler) {
        this.handler = handler;
        // Record-audio and related permissions are requested before the voice dialog opens.
        H5ContainerActivityPermissionsDispatcher.doRecogNeedsPermissionWithPermissionCheck(this);
    }

    @Override
    public void openDFBankLiving(BusinessRequestModel model, CompletionHandler<String> handler) {
        this.handler = handler;
        H5ContainerActivityPermissionsDispatcher.doDFBankLivingWithPermissionCheck(H5ContainerActivity.this);
    }

    @Override
    public void doDFBankPay(DFBankPayRequestModel model, CompletionHandler<String> handler) {
        this.handler = handler;
    }

    @Override
    public void getNJBankParams(BusinessRequestModel model, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openVideo(VideoRequestModel model, CompletionHandler<String> handler) {
        // Plays through the TBS player when it is usable. Otherwise the call gets the unknown
        // result and no player opens.
        if (TbsVideo.canUseTbsPlayer(this)) {
            TbsVideo.openVideo(this, model.getUrl());
            handler.complete(BaseModelConstants.generateSuccessRes(null));
        } else {
            handler.complete(BaseModelConstants.generateUnknowRes());
        }
    }


    @Override
    public void startVoiceBroadcast(VoiceBroacastRequestModel model, CompletionHandler<String> handler) {

    }

    @Override
    public void stopVoiceBroadcast(VoiceBroacastRequestModel model, CompletionHandler<String> handler) {

    }

    private void initProgress() {
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void doRecogNeedsPermission() {
        mAudioDialog = new AudioDialog(this, new AudioDialog.OnListener() {

            @Override
            public void onSuccess(String results, String json) {

            }

            @Override
            public void onFail() {

            }
        });
        mAudioDialog.show();
    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogShowRationale(final PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogOnNeverAskAgain() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogOnPermissionDenied() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }


    @OnShowRationale({Manifest.permission.CAMERA})
    void showRationaleScan(final PermissionRequest request) {
        // Scan and location permissions follow the same pattern as the camera ones: tips through
        // PermissionTipUtils for a rationale, and a toast on denial or never-ask.
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void onNeverAskScan() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onPermissionDeniedScan() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }


    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void showRationaleLocation(final PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void onNeverAskLocation() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void onPermissionDeniedLocation() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }


    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doDFBankLiving() {
    }
    // </editor-fold>
}
