/*
 * Covers password login, registration, forgotten password and the tips page under Robolectric.
 * Each test starts from the home screen's tab gate, which sends a user without a token to login.
 * Tests type and tap through TestApp helpers, read toasts and dialogs through Robolectric shadows,
 * and use back to return finished screens' results to their callers so the chain of activities
 * closes. A Logins subscriber, registered on EventBus before each test, counts LoginEvents. The
 * home controller is set, paused and stopped by loginFromGate and restarted by
 * assertHomeLoggedInOnTab1, so that check needs loginFromGate to have run earlier in the same
 * test.
 */
package com.syvanix.unicloudplatform.features.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.TestApp;
import com.syvanix.unicloudplatform.bridge.H5ContainerActivity;
import com.syvanix.unicloudplatform.events.LoginEvent;
import com.syvanix.unicloudplatform.features.main.HomeActivity;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.syvanix.unicloudplatform.view.Tips.TipsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.syvanix.unicloudplatform.TestApp.submitLogin;
import static com.syvanix.unicloudplatform.TestApp.tap;
import static com.syvanix.unicloudplatform.TestApp.text;
import static com.syvanix.unicloudplatform.TestApp.toast;
import static com.syvanix.unicloudplatform.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, register with an SMS code, forgot password and the tips page, reached from the home's login gate. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /** Counts the LoginEvents the app posts. */
    public static class Logins {
        /**
         * Incremented once per LoginEvent delivered to on; the tests expect exactly 1 after a
         * successful login.
         */
        int count;

        /**
         * EventBus calls this for each posted LoginEvent, because the instance is registered in
         * setUp.
         */
        @Subscribe
        public void on(LoginEvent e) {
            count++;
        }
    }

    /**
     * JUnit makes a new test object for each test method, so count starts at 0 in every test.
     */
    private final Logins logins = new Logins();
    /**
     * Set by loginFromGate and reused by assertHomeLoggedInOnTab1 to bring the same home back.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        EventBus.getDefault().register(logins);
    }

    @Test
    public void passwordLoginFromTabGateOpensThatTab() {
        TestApp.registerUser("13800000101", "abc123");
        LoginActivity_bh login = loginFromGate();
        submitLogin(login, "13800000101", "abc123");
        TestApp.waitFor(login::isFinishing);
        // Exactly one LoginEvent: a second post would fail here.
        assertEquals(1, logins.count);
        assertFalse(TextUtils.isEmpty(PreferenceUtils.getString("TOKEN")));
        assertEquals("13800000101", PersonInfoUtil.getUserInfo().getMobile());
        assertHomeLoggedInOnTab1();
    }

    @Test
    public void loginButtonRulesTipsServerMessageAndAgreementLink() {
        TestApp.registerUser("13800000102", "abc123");
        LoginActivity_bh login = loginFromGate();
        type(login, R.id.et_account, "   ");
        tap(login, R.id.btn_login); // the button is inactive: no password, agreement not ticked
        type(login, R.id.et_pass, "abc123");
        tap(login, R.id.btn_login);
        tap(login, R.id.cb_agree);
        type(login, R.id.et_pass, "");
        tap(login, R.id.btn_login);
        // None of the taps above showed a toast. The button stays inactive without the tick, and
        // also with the tick but an empty password.
        assertNull(toast());
        type(login, R.id.et_pass, "abc123");
        tap(login, R.id.btn_login);
        // With the tick and a password, the all-spaces account now reaches validation and is
        // rejected as a phone number.
        assertEquals("请输入正确的手机号", toast());
        // A five-character password breaks the 6-16 length rule before anything is sent.
        submitLogin(login, "13800000102", "abc12");
        assertEquals("密码须为6-16位字母或数字", toast());
        // A well-formed but wrong password goes to the server, so the error toast arrives later.
        // The token stays empty and the login screen stays open.
        submitLogin(login, "13800000102", "abc999");
        TestApp.waitFor(() -> "用户名或密码错误".equals(toast()));
        assertTrue(TextUtils.isEmpty(PreferenceUtils.getString("TOKEN")));
        assertFalse(login.isFinishing());

        tap(login, R.id.tv_argee);
        H5ContainerActivity h5 = TestApp.launchNext();
        // The SDK WebView's getView is cast to the platform WebView, so Robolectric's shadow can
        // report the last URL loaded.
        assertEquals("https://www.portal.example/mobile/index.html#/agreement/service",
                shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) h5.findViewById(R.id.webview)).getView()).getLastLoadedUrl());
    }

    @Test
    public void registerWithSmsCodeLogsInAndClosesTheChain() {
        String phone = "13800000103";
        LoginActivity_bh login = loginFromGate();
        tap(login, R.id.cb_agree);
        tap(login, R.id.tv_register);
        RegisterActivity register = TestApp.launchNext();
        assertTrue(TestApp.texts(register.getWindow().getDecorView()).contains("注册账户"));
        requestCode(register, phone);
        // The countdown shows 60s straight after the code is sent.
        assertEquals("60s", text(register, R.id.rtv_count_getcode));
        String code = TestApp.server().lastSmsCode(phone);
        // Picks a code guaranteed to differ from the one sent: a sent "0000" gives "1111", and any
        // other code, such as "4821", gives "0000".
        type(register, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        tap(register, R.id.rtv_next);
        TestApp.waitFor(() -> "验证码错误".equals(toast()));
        type(register, R.id.et_code, code);
        tap(register, R.id.rtv_next);
        ReSetpwdActivity reset = TestApp.launchNext();

        type(reset, R.id.et_pass, "abc12");
        type(reset, R.id.et_enpass, "abc12");
        tap(reset, R.id.rtv_over);
        assertEquals("密码须为6-16位字母或数字", toast());
        type(reset, R.id.et_enpass, "abc124");
        type(reset, R.id.et_pass, "abc123");
        tap(reset, R.id.rtv_over);
        assertEquals("两次输入的密码不一致", toast());
        type(reset, R.id.et_enpass, "abc123");
        tap(reset, R.id.rtv_over);
        // The token is already stored here, but the LoginEvent is only counted after the tips
        // button is tapped.
        TipsActivity tips = TestApp.launchNext();
        assertFalse(TextUtils.isEmpty(PreferenceUtils.getString("TOKEN")));
        assertTrue(TestApp.texts(tips.getWindow().getDecorView()).contains("注册成功"));

        tap(tips, R.id.rtv_next);
        TestApp.waitFor(() -> logins.count == 1);
        assertEquals(phone, PersonInfoUtil.getUserInfo().getMobile());
        // Results are returned from the innermost screen outwards. Each back requires the finished
        // screen to be finishing, so the whole chain, login included, closes with no new activity
        // started.
        back(reset, tips);
        back(register, reset);
        back(login, register);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        assertHomeLoggedInOnTab1();
    }

    @Test
    public void registerTipsAndAlreadyRegisteredDialog() {
        String phone = "13800000104";
        TestApp.registerUser(phone, "abc123");
        LoginActivity_bh login = loginFromGate();
        tap(login, R.id.tv_register); // needs the agreement first
        assertEquals("请阅读并同意本平台服务协议", toast());
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        tap(login, R.id.cb_agree);
        tap(login, R.id.tv_register);
        RegisterActivity register = TestApp.launchNext();

        // Ten digits is one short of a valid phone number.
        type(register, R.id.et_account, "1380000010");
        tap(register, R.id.rtv_getcode);
        assertEquals("请输入正确的手机号", toast());
        // Even with a code filled in, the next button still checks the phone number first.
        type(register, R.id.et_code, "1234");
        tap(register, R.id.rtv_next);
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.et_account, phone);
        tap(register, R.id.rtv_getcode);
        press(ShadowDialog.getLatestDialog(), R.id.tv_cancel); // not confirmed: no code is sent (registerUser used its own)
        assertNull(TestApp.server().lastSmsCode(phone));
        requestCode(register, phone);
        // Sixty seconds of idle time ends the countdown, so the get-code button is shown again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, register.findViewById(R.id.rtv_getcode).getVisibility());
        // A three-digit code fails the four-digit rule before any request.
        type(register, R.id.et_code, "123");
        tap(register, R.id.rtv_next);
        assertEquals("请输入4位验证码", toast());

        type(register, R.id.et_code, TestApp.server().lastSmsCode(phone));
        tap(register, R.id.rtv_next);
        // The number was registered by registerUser, so the correct code leads to the
        // already-registered dialog.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).toString().contains("已注册"));
        press(dialog, R.id.tv_cancel); // 重新输入
        // The joined string is empty only if both fields were cleared.
        assertEquals("", text(register, R.id.et_account) + text(register, R.id.et_code));

        type(register, R.id.et_account, phone);
        type(register, R.id.et_code, TestApp.server().lastSmsCode(phone));
        tap(register, R.id.rtv_next);
        // The wait compares dialog references so it catches the next dialog, not the one just
        // dismissed.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals("去登录", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm));
        press(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        // Confirming closes register, and login receives its result with the phone filled into the
        // account field. Login itself stays open.
        back(login, register);
        assertEquals(phone, text(login, R.id.et_account));
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordTipsCountdownOpensLoginWhereOnlyTheNewPasswordWorks() {
        String phone = "13800000105";
        TestApp.registerUser(phone, "old111");
        LoginActivity_bh login = loginFromGate();
        // The forgot-password link opens the same RegisterActivity, in the mode titled as
        // forgotten password.
        tap(login, R.id.tv_forget);
        RegisterActivity register = TestApp.launchNext();
        assertTrue(TestApp.texts(register.getWindow().getDecorView()).contains("忘记密码"));
        requestCode(register, phone);
        type(register, R.id.et_code, TestApp.server().lastSmsCode(phone));
        tap(register, R.id.rtv_next);
        ReSetpwdActivity reset = TestApp.launchNext();
        assertTrue(TestApp.texts(reset.getWindow().getDecorView()).contains("重置密码"));
        type(reset, R.id.et_pass, "new222");
        type(reset, R.id.et_enpass, "new222");
        tap(reset, R.id.rtv_over);
        TipsActivity tips = TestApp.launchNext();
        // Either 4 or 5 seconds is accepted, since one tick may pass before the text is read.
        assertTrue(text(tips, R.id.tv_count).matches("[45]s后自动跳转登录页"));
        assertTrue(TestApp.texts(tips.getWindow().getDecorView()).contains("密码已重置"));

        // Five idle seconds end the countdown, and the tips page then opens a new login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        LoginActivity_bh again = TestApp.launchNext();
        back(reset, tips);
        back(register, reset);
        back(login, register);
        assertTrue(login.isFinishing()); // one login screen is left, the one the tips page opened
        // The old password must now fail, and only the new one finishes the login screen.
        submitLogin(again, phone, "old111");
        TestApp.waitFor(() -> "用户名或密码错误".equals(toast()));
        submitLogin(again, phone, "new222");
        TestApp.waitFor(again::isFinishing);

        ARouter.getInstance().build("/ui/tips").withInt("tipsPage", 1).navigation();
        // The controller is built from the intent ARouter just started, so the tips page gets its
        // tipsPage extra.
        ActivityController<TipsActivity> left = Robolectric.buildActivity(TipsActivity.class, TestApp.nextStarted()).setup();
        left.get().onBackPressed(); // left with the back key before its countdown ends: it opens nothing later
        left.pause().stop().destroy();
        // Idling past the countdown then starting nothing shows that leaving early cancelled the
        // delayed jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        assertHomeLoggedInOnTab1();
    }

    // ---------------------------------------------------------------- helpers

    /** The launcher's home without a token (its splash is left to WelcomeActivityTest); tapping tab 1 "咨询" opens login. */
    private LoginActivity_bh loginFromGate() {
        home = TestApp.home();
        TestApp.tapTab(home.get(), 1);
        // Home is paused and stopped as it would be behind the login screen.
        // assertHomeLoggedInOnTab1 later restarts it.
        home.pause().stop();
        LoginActivity_bh login = TestApp.launchNext();
        ShadowToast.reset(); // the analytics SDK's own start-up toast
        return login;
    }

    private void assertHomeLoggedInOnTab1() {
        // Restarting and resuming home lets it react to the login. It must land on tab 1, the tab
        // the gate was tapped on, without opening anything else.
        home.restart().resume();
        TestApp.idle();
        assertEquals(1, ((BottomNavigationBar) home.get().findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
    }

    /** Types the phone, taps the code button, confirms the dialog; the code is sent and the countdown runs. */
    private static void requestCode(Activity register, String phone) {
        type(register, R.id.et_account, phone);
        tap(register, R.id.rtv_getcode);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog must show the phone number it is about to send a code to.
        assertTrue(TestApp.texts(confirm.getWindow().getDecorView()).toString().contains(phone));
        press(confirm, R.id.tv_confirm);
        TestApp.waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        // The get-code button is hidden while the countdown runs.
        assertEquals(View.GONE, register.findViewById(R.id.rtv_getcode).getVisibility());
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    private static void back(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        // Robolectric matches done's own starting intent to the request the caller made. It then
        // calls the caller's onActivityResult with done's result code and data.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Idling lets the caller's reaction to the result finish, such as finishing itself, before
        // the next check.
        TestApp.idle();
    }

    private static void press(Dialog d, int id) {
        // The click is followed by an idle so that whatever the dialog's click handler posts has
        // run before the caller checks.
        d.findViewById(id).performClick();
        TestApp.idle();
    }
}
