/*
 * Covers the "我的" tab, the My page, account info, nickname and avatar editing, settings and the
 * update dialog. Each test logs in through the login screen or a TestApp shortcut and then drives
 * screens against the shared TestApp server. Several tests change server state to steer a case:
 * they remove data, change the nickname, or set version fields. Tests that set version fields
 * restore them in finally blocks so later tests see the defaults. The helpers open screens through
 * ARouter or the home tab, tap list rows after forcing a layout, and simulate pull-to-refresh with
 * raw touch events.
 */
package com.syvanix.unicloudplatform.features.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.TestApp;
import com.syvanix.unicloudplatform.bridge.H5ContainerActivity;
import com.syvanix.unicloudplatform.events.LoginEvent;
import com.syvanix.unicloudplatform.events.UserInfoEvent;
import com.syvanix.unicloudplatform.features.login.LoginActivity_bh;
import com.syvanix.unicloudplatform.features.main.HomeActivity;
import com.syvanix.unicloudplatform.features.main.fragment.MainMeFragment;
import com.syvanix.unicloudplatform.utils.download.NumberProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.syvanix.unicloudplatform.TestApp.find;
import static com.syvanix.unicloudplatform.TestApp.nextStarted;
import static com.syvanix.unicloudplatform.TestApp.text;
import static com.syvanix.unicloudplatform.TestApp.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "我的" tab and My page, account info, avatar, nickname, settings and the app update, logged in through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MeAndSettingsTest {

    /**
     * The tab first shows the guest labels and app names without values. After logging in through
     * the row's click, it shows the user, masked phone and per-app values. Then pulls, a failed
     * pull, and both events each make it reload.
     */
    @Test
    public void meTabShowsGuestThenUserAndAppsAndReloadsOnPullAndEvents() {
        TestApp.registerUser("13800008001", "abc123");
        View tab = meTab();
        TestApp.waitFor(() -> TestApp.texts(tab).contains("我的积分"));
        assertEquals(Arrays.asList("我的", "未登录", "请点击登录", "我的积分", "免费停车", "公交卡", "电子钱包"), TestApp.texts(tab));
        tab.findViewById(R.id.rl_info).performClick();
        TestApp.submitLogin(TestApp.launchNext(), "13800008001", "abc123");
        TestApp.waitFor(() -> "用户8001".equals(text(tab, R.id.tv_name)) && TestApp.texts(tab).contains("余额 25.50 元"));
        assertEquals(Arrays.asList("我的", "用户8001", "138****8001", "我的积分", "全部 120 积分", "免费停车", "剩余 3 次",
                "公交卡", "余额 25.50 元", "电子钱包", "余额 0.00 元"), TestApp.texts(tab));

        View refresh = tab.findViewById(R.id.refreshLayout);
        // data is the server's private JSON store, reached by reflection. Removing "groups" and
        // restoring it later changes only what the server returns.
        JsonObject data = ReflectionHelpers.getField(TestApp.server(), "data");
        JsonElement groups;
        // Both edits to data lock the server object, so they do not interleave with any server
        // code that holds the same lock.
        synchronized (TestApp.server()) {
            groups = data.remove("groups"); // the server fails the apps request of this pull
        }
        // The failed pull must show the server-error toast. The loop below then proves that
        // pulling still works afterwards.
        pull(refresh);
        TestApp.waitFor(() -> "服务器异常请稍后再试".equals(toast()));
        synchronized (TestApp.server()) {
            data.add("groups", groups);
        }
        for (String nick : new String[]{"下拉一", "下拉二"}) { // a pull works only if the one before it finished
            changeNickOnServer(nick);
            pull(refresh);
            TestApp.waitFor(() -> nick.equals(text(tab, R.id.tv_name)));
        }
        changeNickOnServer("事件名");
        // Each event is posted only after the server already holds the new nickname, so the label
        // changing proves the event alone caused a reload.
        EventBus.getDefault().post(new UserInfoEvent());
        TestApp.waitFor(() -> "事件名".equals(text(tab, R.id.tv_name)));
        changeNickOnServer("登录名");
        EventBus.getDefault().post(new LoginEvent());
        TestApp.waitFor(() -> "登录名".equals(text(tab, R.id.tv_name)));
    }

    @Test
    public void myPageShowsUserAndOpensAppsNativeH5AndThirdParty() {
        // Position 2 and position 6 are tapped while logged in and only record started intents.
        // Position 3 opens a screen whose web view loads a URL taken from the server.
        TestApp.loginAs("13800008002");
        ARouter.getInstance().build("/ui/my").navigation();
        Activity my = TestApp.launchNext();
        View page = my.getWindow().getDecorView();
        TestApp.waitFor(() -> "用户8002".equals(text(page, R.id.tv_name)) && TestApp.texts(page).contains("已登录"));
        assertEquals("138****8002", text(page, R.id.tv_tip));
        RecyclerView list = page.findViewById(R.id.recycler);
        tap(list, 2); // 我的积分: an H5 page
        Intent h5 = nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://www.portal.example/xclife/mobile/index.html#/points", h5.getStringExtra("appUrl"));
        tap(list, 6); // 我的账户: a native route
        assertEquals(AccountInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(list, 3); // 免费停车: a third-party page, its URL from the server
        WebView web = find(TestApp.launchNext().getWindow().getDecorView(), WebView.class);
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://www.portal.example/xclife/mobile/index.html#/parking", shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.rl_info).performClick();
        assertEquals(AccountInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the local logout the page still shows a user. A row tap now finishes it and starts
        // login instead of the row's target.
        PersonInfoUtil.exit(); // a guest's tap closes the page and opens login
        tap(list, 2);
        assertTrue(my.isFinishing());
        assertEquals(LoginActivity_bh.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void accountInfoShowsUserAndNicknameIsCheckedSavedAndShownBack() {
        TestApp.loginAs("13800008003");
        ARouter.getInstance().build("/ui/account").navigation();
        // The intent ARouter started is used to build the activity by hand, so the controller is
        // kept and can pause and resume it later.
        ActivityController<AccountInfoActivity> account = Robolectric.buildActivity(AccountInfoActivity.class, nextStarted()).setup();
        TestApp.idle();
        View v = account.get().getWindow().getDecorView();
        assertEquals(Arrays.asList("个人信息", "头像", "昵称", "用户8003", "手机号", "138****8003"), TestApp.texts(v));
        v.findViewById(R.id.rl_nickname).performClick();
        Activity nick = TestApp.launchNext();
        EditText et = nick.findViewById(R.id.et_nick);
        assertEquals("用户8003", et.getText().toString());
        // Fourteen characters are cut to the first twelve with a toast. Text containing an emoji
        // is cleared entirely rather than trimmed.
        et.setText("一二三四五六七八九十一二三四");
        assertEquals("一二三四五六七八九十一二", et.getText().toString());
        assertEquals("最多只能输入12个字", toast());
        et.setText("昵称\uD83D\uDE00");
        assertEquals("", et.getText().toString());
        assertEquals("不支持输入表情！", toast());
        // Spaces only count as empty, so saving is refused and the screen stays open.
        et.setText("  ");
        nick.findViewById(R.id.toolbar_right_text_btn).performClick();
        assertEquals("昵称不能为空", toast());
        assertFalse(nick.isFinishing());
        et.setText("新昵称");
        nick.findViewById(R.id.toolbar_right_text_btn).performClick();
        TestApp.waitFor(nick::isFinishing);
        // The new nickname appears only after a pause and resume, so the account screen reloads
        // the user when it resumes.
        account.pause().resume();
        TestApp.waitFor(() -> "新昵称".equals(text(v, R.id.tv_name)));
        assertTrue(serverUser().contains("\"nickname\":\"新昵称\""));
    }

    @Test
    public void avatarIsPickedCroppedUploadedSavedAndShown() throws Exception {
        TestApp.loginAs("13800008005");
        ARouter.getInstance().build("/ui/account").navigation();
        Activity account = TestApp.launchNext();
        File photo = new File(AppConstans.FilePath.getImageCacheFile(account), "photo.jpg");
        writeJpeg(photo);
        account.findViewById(R.id.info_photo_rl).performClick();
        TestApp.grant(account);
        TestApp.pick(account, photo);
        // Picking the photo starts the crop action with the photo's file URI as data and a file
        // URI in EXTRA_OUTPUT.
        IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The test writes a JPEG to the output path, as a crop app would, before returning
        // RESULT_OK. The upload then sends those bytes.
        writeJpeg(cropped);
        shadowOf(account).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        TestApp.waitFor(() -> "上传头像完成".equals(toast()));
        TestApp.waitFor(() -> PersonInfoUtil.getUserInfo().getHeadImg().startsWith("http"));
        String headImg = PersonInfoUtil.getUserInfo().getHeadImg();
        assertTrue(serverUser().contains("\"headImg\":\"" + headImg + "\""));
        // The stored headImg must be a URL that serves exactly the cropped file's bytes.
        try (InputStream in = new URL(headImg).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
        ImageView header = account.findViewById(R.id.iv_header);
        TestApp.waitFor(() -> ((Request) header.getTag()).isComplete()); // Glide's load of the new picture (an empty one fails)
    }

    @Test
    public void settingsClearsCacheChecksVersionOpensPagesAndLogsOut() throws Exception {
        TestApp.registerUser("13800008004", "abc123");
        View tab = meTab();
        tab.findViewById(R.id.rl_info).performClick();
        TestApp.submitLogin(TestApp.launchNext(), "13800008004", "abc123");
        TestApp.waitFor(() -> "用户8004".equals(text(tab, R.id.tv_name)));
        Activity settings = openSettings();
        View v = settings.getWindow().getDecorView();
        assertEquals(Arrays.asList("设置", "用户8004", "138****8004", "通知开关设置", "清除缓存", "版本更新", "V1.1.0", "服务协议",
                "隐私政策", "退出登录"), TestApp.texts(v));

        File cached = new File(AppConstans.FilePath.getImageCacheFile(settings), "cached.jpg");
        cached.getParentFile().mkdirs();
        // 3 × 1024 × 1024 + 5 bytes in the image cache. The toast below expects that size reported
        // as 3M, and the file must be gone.
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024 + 5]);
        v.findViewById(R.id.ll_clear_cache).performClick();
        assertEquals(Arrays.asList("清除缓存", "确认清除全部缓存吗？", "取消", "清除"), dialogTexts());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("已清除3M缓存", toast());
        assertFalse(cached.exists());

        // the screen's own version check, started when it opened, has answered
        TestApp.waitFor(() -> ShadowLog.getLogsForTag("setting=====").stream().anyMatch(l -> "onUpdateDotVisible".equals(l.msg)));
        v.findViewById(R.id.ll_version_update).performClick();
        TestApp.waitFor(() -> "是否更新到1.2.0版本？".equals(dialogTexts().get(0)));
        ShadowDialog.getLatestDialog().dismiss();
        // With the other verSequenceNum value the check reports the app is current. The finally
        // block puts back the value the other update tests expect.
        TestApp.server().setVersion("verSequenceNum", "20200103");
        try {
            // A fresh settings screen is opened so that its check runs against the changed server
            // value.
            openSettings().findViewById(R.id.ll_version_update).performClick();
            TestApp.waitFor(() -> "您已是最新版本".equals(toast()));
        } finally {
            TestApp.server().setVersion("verSequenceNum", "20200301");
        }

        v.findViewById(R.id.tv_xieyi).performClick();
        assertEquals("https://www.community.example/life/mobile/index.html#/agreement/service", nextStarted().getStringExtra("appUrl"));
        v.findViewById(R.id.tv_yinsi).performClick();
        assertEquals("https://www.community.example/life/mobile/index.html#/agreement/privacy", nextStarted().getStringExtra("appUrl"));

        // Confirming logout clears the stored TOKEN and user and closes settings. After idle, the
        // tab still alive underneath shows the guest name.
        v.findViewById(R.id.tv_logout).performClick();
        assertEquals(Arrays.asList("是否退出登录？", "取消", "确定"), dialogTexts());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("", PreferenceUtils.getString("TOKEN"));
        assertNull(PersonInfoUtil.getUserInfo());
        assertTrue(settings.isFinishing());
        TestApp.idle();
        assertEquals("未登录", text(tab, R.id.tv_name));
    }

    @Test
    public void updateAtStartShowsVersionAndDownloadsTheApk() {
        // The dialog lists the version line, a size line followed by the notes, and the two
        // buttons. Download runs until the bar reaches 100, after which the same button installs
        // the package.
        Dialog update = updateDialogAtStart();
        assertEquals(Arrays.asList("是否更新到1.2.0版本？", "0M\n\n1. 新增语音助手\n2. 我的页面显示积分与余额\n3. 修复已知问题", "以后再说", "立即更新"),
                TestApp.texts(update.getWindow().getDecorView()));
        update.findViewById(R.id.download_btn_update).performClick();
        NumberProgressBar bar = update.findViewById(R.id.download_progress);
        TestApp.waitFor(() -> bar.getProgress() == 100);
        assertEquals("立即安装", text(update.getWindow().getDecorView(), R.id.download_btn_update));
        update.findViewById(R.id.download_btn_update).performClick();
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
        update.findViewById(R.id.download_btn_close).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void forcedUpdateAtStartCannotBeDismissed() {
        // With constraintupdate set to "1" the close button is gone and back does not dismiss. The
        // finally block resets it so the next tests see an optional update.
        TestApp.server().setVersion("constraintupdate", "1");
        try {
            Dialog update = updateDialogAtStart();
            assertEquals(View.GONE, update.findViewById(R.id.download_btn_close).getVisibility());
            update.onBackPressed();
            assertTrue(update.isShowing());
        } finally {
            TestApp.server().setVersion("constraintupdate", "0");
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The launcher, its splash with the privacy already agreed and the permissions granted, ended by its countdown. */
    private static Dialog updateDialogAtStart() {
        // Setting privacy_show skips the privacy step, so the splash goes straight to permissions.
        PreferenceUtils.putString("privacy_show", "1");
        TestApp.launcher();
        TestApp.grant(TestApp.launchNext());
        // Idling the main looper for three seconds lets the splash countdown run out. The update
        // dialog then appears once the version request answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The launcher's home on its "我的" tab. */
    private static View meTab() {
        HomeActivity home = TestApp.home().get();
        TestApp.tapTab(home, 3);
        // Fragments are searched by type rather than by index, because the fragment manager also
        // holds the other tabs.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private static Activity openSettings() { // as the H5 page's openNativeActivity("/ui/setting") does
        ARouter.getInstance().build("/ui/setting").navigation();
        Activity settings = TestApp.launchNext();
        // An empty name label means the user info has not arrived. Waiting for it keeps later
        // texts assertions stable.
        TestApp.waitFor(() -> !text(settings.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        return settings;
    }

    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A RecyclerView only has holders after layout, and findViewHolderForAdapterPosition
        // returns null otherwise. The fixed 480x800 measure and layout create the holder for the
        // scrolled-to row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApp.idle();
    }

    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, move to 400 and up there, all at x 100 with one timestamp. That 390-pixel
        // downward drag is what the refresh layout reads as a pull.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    private static List<String> dialogTexts() {
        return TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String serverUser() {
        // Returns the server's raw JSON for the current user, which the tests search for the saved
        // fields.
        return TestApp.post("smartcity/user/getuser/", "{}");
    }

    private static void changeNickOnServer(String nick) {
        // Changes the nickname directly on the server and asserts retCode "200" in the reply, so
        // any later UI change comes from a reload.
        assertTrue(TestApp.post("smartcity/user/updateNickname/", "{\"nickname\":\"" + nick + "\"}").contains("\"retCode\":\"200\""));
    }

    private static void writeJpeg(File f) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 120x120 bitmap saved as JPEG at quality 90. The parent directory is created
            // first, since the cache folder may not exist yet.
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
