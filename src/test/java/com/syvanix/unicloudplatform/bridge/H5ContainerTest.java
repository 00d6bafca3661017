/*
 * Exercises the H5 container activity and the home tab's web page through the bridge calls a page
 * makes. The tests check both the native effect (title, dialogs, started intents, finishing) and
 * the JSON answer. open() routes to /ui/h5container and launches the activity the app asks for,
 * and web() and view() reach the DWebView and the shadow of the system WebView under it.
 * TestApp.call injects a call and returns a callback name. reply() waits until script starting
 * "window.<cb>(" has been evaluated and unpacks its payload.
 */
package com.syvanix.unicloudplatform.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.TestApp;
import com.syvanix.unicloudplatform.features.login.LoginActivity_bh;
import com.syvanix.unicloudplatform.features.main.HomeActivity;
import com.syvanix.unicloudplatform.features.setting.MyActivity;
import com.syvanix.unicloudplatform.features.setting.SettingActivity;
import com.syvanix.unicloudplatform.view.FileReadDialog;
import com.syvanix.unicloudplatform.view.MapChooseDialog;
import com.syvanix.unicloudplatform.view.ScanDialog;
import com.syvanix.unicloudplatform.view.StoreImageDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static com.syvanix.unicloudplatform.TestApp.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two H5 hosts, the container page (/ui/h5container) and the home tabs' H5ContainerFragment, and the bridge
 * calls a page makes on them: each call goes in through the web view's "_dsbridge" entry as the page's script makes
 * it, and the answer is read from the callback script evaluated in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ContainerTest {

    @Test
    public void pageCallsNeedAppKeyAndVersionAndReachTheInterface() throws Exception {
        H5ContainerActivity a = open();
        DWebView w = web(a);
        TextView title = a.findViewById(R.id.toolbar_title);
        // An empty appKey is refused with code "0002".
        assertEquals("0002", reply(w, TestApp.send(w, "UIApi.setTitle", "{\"appKey\":\"\",\"version\":\"1\",\"data\":{\"title\":\"甲\"}}")).getString("code"));
        // An appKey with an empty version is refused with "0003".
        assertEquals("0003", reply(w, TestApp.send(w, "UIApi.setTitle", "{\"appKey\":\"k\",\"version\":\"\",\"data\":{\"title\":\"甲\"}}")).getString("code"));
        // Neither refused call reached setTitle: the toolbar still shows the appName given in
        // open().
        assertEquals("应用", title.getText().toString());
        // call() wraps the data with appKey "k" and version "1", so this call passes both checks.
        JSONObject ok = reply(w, call(w, "UIApi.setTitle", "{\"title\":\"标题\"}"));
        assertEquals("0000", ok.getString("code"));
        assertEquals("请求成功", ok.getString("msg"));
        assertEquals("标题", title.getText().toString());
    }

    @Test
    public void containerLoadsAppUrlOrAsksTheServerForIt() throws Exception {
        H5ContainerActivity a = open();
        // With type 0, appUrl is loaded as given.
        assertEquals("https://h5.example/a.html", view(web(a)).getLastLoadedUrl());
        assertTrue(TestApp.texts(a.getWindow().getDecorView()).contains("应用"));
        // The container appends ",XCSmartCity" to the web view's user agent.
        assertTrue(web(a).getSettings().getUserAgentString().endsWith(",XCSmartCity"));

        // Logs in first; the getUserInfo call at the end answers with this account's phone number.
        TestApp.loginAs("13900000101");
        ARouter.getInstance().build("/ui/h5container").withInt("type", 1).withString("appId", "140")
                .withString("appName", "停车").withBoolean("isHideTitle", true).navigation();
        H5ContainerActivity b = TestApp.launchNext();
        assertEquals(View.GONE, b.findViewById(R.id.toolbar).getVisibility());
        // With type 1 the URL for appId 140 comes from a server reply on a background thread, so
        // the test waits for a load to be recorded.
        TestApp.waitFor(() -> view(web(b)).getLastLoadedUrl() != null);
        assertEquals("https://www.portal.example/xclife/mobile/index.html#/parking", view(web(b)).getLastLoadedUrl());
        // This app's user agent also carries ";XCParking" after the common suffix.
        assertTrue(web(b).getSettings().getUserAgentString().endsWith(",XCSmartCity;XCParking"));
        assertEquals("13900000101", reply(web(b), call(web(b), "BusinessApi.getUserInfo", "{}")).getJSONObject("data").getString("phoneNo"));
    }

    @Test
    public void backGoesBackInThePageElseCloses() throws Exception {
        H5ContainerActivity a = open();
        DWebView w = web(a);
        // Two history entries let the web view go back, so the back key goes back in the page
        // instead of finishing.
        view(w).pushEntryToHistory("https://h5.example/a.html");
        view(w).pushEntryToHistory("https://h5.example/b.html");
        a.onBackPressed();
        assertEquals(1, view(w).getGoBackInvocations());
        assertFalse(a.isFinishing());
        // UIApi.goBack does not touch the page history even though it has entries: the goBack
        // count stays 1 and the activity finishes.
        String cb = call(w, "UIApi.goBack", "{}");
        TestApp.waitFor(a::isFinishing);
        assertEquals(1, view(w).getGoBackInvocations());
        // The answer still reaches the page while the activity is finishing.
        assertEquals("0000", reply(w, cb).getString("code"));
    }

    @Test
    public void downloadIsSavedAndOpenedInFileReadDialog() throws Exception {
        H5ContainerActivity a = open();
        // The download listener is called directly, as the WebView would call it, with a URL the
        // local server serves, so real bytes are downloaded.
        view(web(a)).getDownloadListener().onDownloadStart(TestApp.server().baseUrl() + "download/smartcity-1.2.0.apk",
                "UA", "", "application/vnd.android.package-archive", 0);
        // The download runs off the main thread; the dialog appears only once it has finished.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FileReadDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(TestApp.texts(d.getWindow().getDecorView()).contains("smartcity-1.2.0.apk"));
        // The file is expected under external storage in the app's own folder and must not be
        // empty.
        File f = new File(android.os.Environment.getExternalStorageDirectory(), "com.syvanix.smart_home_xcly/smartcity-1.2.0.apk");
        assertTrue(f.length() > 0);
        d.findViewById(R.id.tv_confirm).performClick();
        // "打开" hands the file to a viewer app; this device has none
        assertEquals("没有可以打开该文件的应用", TestApp.toast());
    }

    @Test
    public void uploadFieldGetsNothingWhenTheUserCancelsTheChooser() throws Exception {
        // as on a device, the public picture folder lies in external storage, which the file provider shares
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        H5ContainerActivity a = open();
        // Starts as a non-null array so that assertNull proves the callback ran and passed null,
        // rather than never being called.
        Uri[][] given = {{Uri.EMPTY}};
        // Drives onShowFileChooser as the WebView would for a file field, asking for images only
        // and no capture.
        view(web(a)).getWebChromeClient().onShowFileChooser((WebView) web(a).getView(), uris -> given[0] = uris,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return null; }
                });
        // The container asks for storage and camera permissions before it opens the chooser.
        TestApp.grant(a, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Cancelling the chooser returns RESULT_CANCELED with no data intent.
        shadowOf(a).receiveResult(TestApp.nextStarted(), Activity.RESULT_CANCELED, null);
        assertNull(given[0]);
    }

    @Test
    public void uiApiCallsOnTheContainerPage() throws Exception {
        H5ContainerActivity a = open();
        DWebView w = web(a);
        assertEquals("0000", reply(w, call(w, "UIApi.toast", "{\"tips\":\"你好\"}")).getString("code"));
        assertEquals("你好", TestApp.toast());
        // reply waits for the answer, so by then the loading dialog has been shown.
        reply(w, call(w, "UIApi.showLoading", "{}"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof SweetAlertDialog && loading.isShowing());
        reply(w, call(w, "UIApi.hideLoading", "{}"));
        assertFalse(loading.isShowing());

        // alert answers several times through one callback: "show" when shown, then the button,
        // then "dismiss".
        String cb = call(w, "UIApi.alert", "{\"title\":\"提示\",\"content\":\"内容\"}");
        assertEquals("show", reply(w, cb).getJSONObject("data").getString("status"));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(alert.getWindow().getDecorView()).contains("内容"));
        alert.findViewById(R.id.confirm_button).performClick();
        // The alert's single confirm button answers "left".
        assertEquals("left", status(w, cb));
        // The dismiss answer is posted to the main looper, so it appears only after idling.
        TestApp.idle();
        assertEquals("dismiss", status(w, cb));
        cb = call(w, "UIApi.confirm", "{\"title\":\"提示\",\"content\":\"确定吗\"}");
        reply(w, cb);
        // For confirm, confirm_button answers "right", cancel_button answers "left", and a plain
        // cancel only gives "dismiss".
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("right", status(w, cb));
        cb = call(w, "UIApi.confirm", "{\"title\":\"提示\",\"content\":\"确定吗\"}");
        reply(w, cb);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals("left", status(w, cb));
        cb = call(w, "UIApi.confirm", "{\"title\":\"提示\",\"content\":\"确定吗\"}");
        reply(w, cb);
        ShadowDialog.getLatestDialog().cancel();
        TestApp.idle();
        assertEquals("dismiss", status(w, cb));

        // openInBrowser hands the URL to another app with ACTION_VIEW.
        reply(w, call(w, "UIApi.openInBrowser", "{\"url\":\"https://www.example.com/\"}"));
        Intent browser = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/", browser.getDataString());
        // openNativeActivity treats the url as an ARouter path.
        reply(w, call(w, "UIApi.openNativeActivity", "{\"url\":\"/ui/setting\"}"));
        assertEquals(SettingActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        reply(w, call(w, "UIApi.storeImage", "{\"url\":\"https://h5.example/p.png\"}"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof StoreImageDialog && ShadowDialog.getLatestDialog().isShowing());
        // newWebview opens a second container; closeWebview on it finishes only that one, and the
        // first stays open.
        reply(w, call(w, "UIApi.newWebview", "{\"title\":\"新页\",\"url\":\"https://h5.example/new.html\"}"));
        H5ContainerActivity b = TestApp.launchNext();
        assertEquals("https://h5.example/new.html", view(web(b)).getLastLoadedUrl());
        assertTrue(TestApp.texts(b.getWindow().getDecorView()).contains("新页"));
        assertEquals("0000", reply(web(b), call(web(b), "UIApi.closeWebview", "{}")).getString("code"));
        assertTrue(b.isFinishing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void functionApiCallsOnTheContainerPage() throws Exception {
        H5ContainerActivity a = open();
        DWebView w = web(a);
        JSONObject phone = reply(w, call(w, "FunctionApi.getPhoneInfo", "{}")).getJSONObject("data");
        assertEquals("android", phone.getString("OSType"));
        assertEquals("1.1.0", phone.getString("appVersion"));
        // uniqueId depends on the device, so only its length of 32 is checked.
        assertEquals(32, phone.getString("uniqueId").length());
        reply(w, call(w, "FunctionApi.callPhone", "{\"phoneNum\":\"10086\"}"));
        Intent dial = TestApp.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        reply(w, call(w, "FunctionApi.startShare", "{\"title\":\"标题\",\"text\":\"正文\",\"siteUrl\":\"https://h5.example/s\"}"));
        // startShare starts a chooser, and the actual share intent sits in its EXTRA_INTENT.
        Intent share = TestApp.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text joins the labelled title, text and siteUrl with no separators.
        assertEquals("分享标题：标题分享内容：正文分享图片地址：https://h5.example/s", share.getStringExtra(Intent.EXTRA_TEXT));
        reply(w, call(w, "FunctionApi.openNativeMap", "{\"address\":\"市政府\"}"));
        // openNativeMap shows a dialog for choosing a map app.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MapChooseDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void chooseImageAnswersNamePathAndBase64OfTheCompressedPicture() throws Exception {
        H5ContainerActivity a = open();
        DWebView w = web(a);
        // The photo lies under external storage, where the picker that TestApp.pick drives lists
        // files by path.
        File photo = new File(android.os.Environment.getExternalStorageDirectory(), "smart_city/IMG_1.jpg");
        photo.getParentFile().mkdirs();
        // Random pixels from a fixed seed give a large, repeatable JPEG, so the app's compressed
        // copy must come out smaller.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(500, 500, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random r = new java.util.Random(1);
        for (int i = 0; i < 500 * 500; i++) {
            img.setRGB(i % 500, i / 500, r.nextInt());
        }
        javax.imageio.ImageIO.write(img, "jpg", photo);
        String cb = call(w, "FunctionApi.chooseImage", "{}");
        // The picker opens only after the storage and camera permissions are granted.
        TestApp.grant(a, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TestApp.pick(a, photo);
        JSONObject image = reply(w, cb).getJSONObject("data");
        File out = new File(image.getString("path"));
        assertEquals(out.getName(), image.getString("name"));
        // The compressed copy is written to the image cache folder, and its name and path come
        // back in the answer.
        assertEquals(AppConstans.FilePath.getImageCacheFile(a), out.getParentFile());
        assertTrue(out.length() < photo.length());
        // imageBase64 is the copy's bytes in Base64 without line breaks.
        assertEquals(android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(out.toPath()), android.util.Base64.NO_WRAP),
                image.getString("imageBase64"));
    }

    @Test
    public void scanAnswersTheDecodedQrCode() throws Exception {
        H5ContainerActivity a = open();
        DWebView w = web(a);
        String cb = call(w, "FunctionApi.scan", "{}");
        // The scan dialog opens only once the camera permission is granted.
        TestApp.grant(a, Manifest.permission.CAMERA);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ScanDialog && d.isShowing());
        // Encodes a known URL as a 200×200 QR matrix and turns it into black and white ARGB pixels
        // with x = i % 200 and y = i / 200; for example, i = 201 gives x 1, y 1.
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode("https://h5.example/qr",
                com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        for (int i = 0; i < px.length; i++) {
            px[i] = m.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
        }
        ((cn.bingoogolapple.qrcode.zxing.ZXingView) d.findViewById(R.id.zxingview)).decodeQRCode(
                android.graphics.Bitmap.createBitmap(px, 200, 200, android.graphics.Bitmap.Config.ARGB_8888));
        assertEquals("https://h5.example/qr", reply(w, cb).getJSONObject("data").getString("qrContent"));
        // A successful scan closes the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void currentLocationAnswersTheDevicePosition() throws Exception {
        H5ContainerActivity a = open();
        DWebView w = web(a);
        android.location.LocationManager lm = (android.location.LocationManager) a.getSystemService(android.content.Context.LOCATION_SERVICE);
        // GPS is switched on so the app's location request can go to that provider.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        String cb = call(w, "FunctionApi.getCurrentLocation", "{}");
        TestApp.grant(a, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is simulated only after a request is registered; a fix sent earlier would have
        // no listener.
        TestApp.waitFor(() -> !shadowOf(lm).getLocationRequests(android.location.LocationManager.GPS_PROVIDER).isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(32.06);
        here.setLongitude(118.79);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(here);
        // Each poll moves the main looper's clock on by 100 ms, so delayed location work runs
        // until the callback's script shows up.
        TestApp.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return js(w).startsWith("window." + cb);
        });
        JSONObject loc = reply(w, cb).getJSONObject("data");
        // AMap answers in its own (GCJ-02) coordinates: a few hundred metres off the device's WGS-84 fix
        assertEquals(32.06, Double.parseDouble(loc.getString("latitude")), 0.01);
        assertEquals(118.79, Double.parseDouble(loc.getString("longitude")), 0.01);
    }

    @Test
    public void businessApiCallsOnTheContainerPage() throws Exception {
        // The account is registered on the server first, so the login screen only has to log in.
        TestApp.registerUser("13900000102", "abc123");
        H5ContainerActivity a = open();
        DWebView w = web(a);
        String cb = call(w, "BusinessApi.openLoginActivity", "{}");
        LoginActivity_bh login = TestApp.launchNext();
        TestApp.submitLogin(login, "13900000102", "abc123");
        TestApp.waitFor(login::isFinishing);
        // Robolectric does not pass a finished activity's result back, so it is delivered by hand;
        // even RESULT_CANCELED gives "0000" once the login has succeeded.
        shadowOf(a).receiveResult(login.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals("0000", reply(w, cb).getString("code"));
        JSONObject user = reply(w, call(w, "BusinessApi.getUserInfo", "{}")).getJSONObject("data");
        assertEquals("13900000102", user.getString("phoneNo"));
        // The answer carries the token saved in preferences at login.
        assertEquals(com.ralvelor.platform.base_component.utils.PreferenceUtils.getString("TOKEN"), user.getString("authToken"));
        // a page of another site the container went to gets no user info
        w.loadUrl("https://other.example/");
        assertEquals("0002", reply(w, call(w, "BusinessApi.getUserInfo", "{}")).getString("code"));

        // doWechatPay loads payUrl in the same web view with the referer as the Referer header.
        reply(w, call(w, "BusinessApi.doWechatPay", "{\"referer\":\"https://pay.example/\",\"payUrl\":\"https://pay.example/wx\"}"));
        assertEquals("https://pay.example/wx", view(w).getLastLoadedUrl());
        assertEquals("https://pay.example/", view(w).getLastAdditionalHttpHeaders().get("Referer"));
        // Only the started intent is checked; this call's answer is not waited for.
        call(w, "BusinessApi.openMyActivity", "{}");
        assertEquals(MyActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void tabPagesUiCalls() throws Exception {
        // home() drops the splash request, so the next launchNext gets the container that
        // newWebview asks for.
        DWebView w = TestApp.homePage(TestApp.home().get());
        reply(w, call(w, "UIApi.showLoading", "{}"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof SweetAlertDialog && loading.isShowing());
        reply(w, call(w, "UIApi.hideLoading", "{}"));
        assertFalse(loading.isShowing());
        // The URL points at a file the local server serves, so saving it downloads real bytes.
        reply(w, call(w, "UIApi.storeImage", "{\"url\":\"" + TestApp.server().baseUrl() + "download/smartcity-1.2.0.apk\"}"));
        Dialog store = ShadowDialog.getLatestDialog();
        assertTrue(store instanceof StoreImageDialog && store.isShowing());
        store.findViewById(R.id.tv_save_pic).performClick();
        // The save finishes on a background thread before its toast appears.
        TestApp.waitFor(() -> TestApp.toast() != null && TestApp.toast().startsWith("图片已保存至"));
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP; the tab reacts by showing its error
        // layout.
        view(w).getWebViewClient().onReceivedError((WebView) w.getView(), -2, "net::ERR_NAME_NOT_RESOLVED", "https://h5.example/");
        // placeTitle lies inside the error layout, which is a sibling of the web view.
        assertEquals(View.VISIBLE, ((View) ((View) w.getParent()).findViewById(R.id.placeTitle).getParent()).getVisibility());
        reply(w, call(w, "UIApi.newWebview", "{\"title\":\"新页\",\"url\":\"https://h5.example/new.html\"}"));
        H5ContainerActivity b = TestApp.launchNext();
        assertEquals("https://h5.example/new.html", view(web(b)).getLastLoadedUrl());
    }

    @Test
    public void tabPagesBusinessAndFunctionCalls() throws Exception {
        HomeActivity home = TestApp.home().get();
        DWebView w = TestApp.homePage(home);
        // The tab is created before the login, yet getUserInfo sees the new account, so user info
        // is read at call time.
        TestApp.loginAs("13900000103");
        assertEquals("13900000103", reply(w, call(w, "BusinessApi.getUserInfo", "{}")).getJSONObject("data").getString("phoneNo"));
        // a page of another site the tab went to gets no user info
        w.loadUrl("https://other.example/");
        assertEquals("0002", reply(w, call(w, "BusinessApi.getUserInfo", "{}")).getString("code"));
        View bar = home.findViewById(R.id.bottom_layout);
        // The bar's visibility changes after the call returns, so each state is waited for.
        call(w, "BusinessApi.hideBottomNavigationBar", "{}");
        TestApp.waitFor(() -> bar.getVisibility() == View.GONE);
        call(w, "BusinessApi.showBottomNavigationBar", "{}");
        TestApp.waitFor(() -> bar.getVisibility() == View.VISIBLE);
        String cb = call(w, "BusinessApi.openLoginActivity", "{}");
        // From the tab the login screen is only asked for; its result is handed straight back to
        // the home.
        Intent toLogin = TestApp.nextStarted();
        assertEquals(LoginActivity_bh.class.getName(), toLogin.getComponent().getClassName());
        shadowOf(home).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
        assertEquals("0000", reply(w, cb).getString("code"));
        // The tab's scan needs the camera permission granted on the home activity.
        call(w, "FunctionApi.scan", "{}");
        TestApp.grant(home, Manifest.permission.CAMERA);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScanDialog);
        // Downloads from the tab page end in the same file dialog as in the container.
        view(w).getDownloadListener().onDownloadStart(TestApp.server().baseUrl() + "download/smartcity-1.2.0.apk",
                "UA", "", "application/vnd.android.package-archive", 0);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FileReadDialog);
    }

    /** The container page with a type-0 app, as a page or a screen opens it. */
    private static H5ContainerActivity open() {
        // Type 0 with appUrl and appName, so nothing is asked of the server.
        ARouter.getInstance().build("/ui/h5container").withInt("type", 0).withString("appUrl", "https://h5.example/a.html")
                .withString("appName", "应用").navigation();
        return TestApp.launchNext();
    }

    private static DWebView web(Activity a) {
        // The same id names the web view inside the home tab's fragment.
        return a.findViewById(R.id.webview);
    }

    /** The system web view under the X5 wrapper (QbSdk.forceSysWebView). */
    private static ShadowWebView view(DWebView w) {
        return shadowOf((WebView) w.getView());
    }

    private static String js(DWebView w) {
        // Only the latest evaluated script is kept, so an answer must be read before another call
        // answers.
        String s = view(w).getLastEvaluatedJavascript();
        return s == null ? "" : s;
    }

    /** The dialog state in the page callback's latest answer (alert and confirm). */
    private static String status(DWebView w, String cb) throws Exception {
        // Reads the latest script without waiting, so the answer must already have been evaluated.
        return parse(js(w), cb).getJSONObject("data").getString("status");
    }

    private static JSONObject reply(DWebView w, String cb) throws Exception {
        // Including "(" keeps callback cb1 from matching the script of cb10.
        TestApp.waitFor(() -> js(w).startsWith("window." + cb + "("));
        return parse(js(w), cb);
    }

    private static JSONObject parse(String s, String cb) throws Exception {
        assertTrue(s, s.startsWith("window." + cb + "("));
        // The script has the form window.<cb>(<json>.data); so for "cb3" the JSON starts at index
        // 3 + 8 = 11, right after "window.cb3(". Its data field is itself a JSON string, so it is
        // parsed a second time.
        return new JSONObject(new JSONObject(s.substring(cb.length() + 8, s.indexOf(".data);"))).getString("data"));
    }
}
