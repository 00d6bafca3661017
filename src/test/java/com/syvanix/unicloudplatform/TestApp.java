package com.syvanix.unicloudplatform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.syvanix.unicloudplatform.backend.SmartCityServer;
import com.syvanix.unicloudplatform.features.main.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the backend stand-in on a free loopback port (the app's base URL points at
 * it), the host's part of starting the activities the app asks for, waiting on the main looper, and the user's
 * part of the screens several tests pass through.
 */
public final class TestApp {
    private static SmartCityServer server;
    private static int callbacks;

    private TestApp() {
    }

    public static synchronized SmartCityServer server() {
        if (server == null) {
            try {
                server = SmartCityServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("smartcity.baseUrl", server.baseUrl());
        }
        return server;
    }

    /** Registers an account on the backend stand-in, as the register screen does, and returns its token. */
    public static String registerUser(String phone, String password) {
        post("smartcity/sms/sendSMSRegister/", "{\"phoneNum\":\"" + phone + "\"}");
        String reply = post("smartcity/auth/regist_new/", "{\"username\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"verificationCode\":\"" + server().lastSmsCode(phone) + "\",\"type\":\"1\"}");
        return new com.google.gson.JsonParser().parse(reply).getAsJsonObject()
                .getAsJsonObject("result").get("X-token").getAsString();
    }

    /** A POST of a JSON body to the backend stand-in, with the token the app saved; returns the reply's body. */
    public static String post(String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("X-token", PreferenceUtils.getString("TOKEN"));
            c.getOutputStream().write(json.getBytes("UTF-8"));
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.hasNext() ? in.next() : "";
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher activity, the home, started as Android starts it: it asks for the splash over itself. */
    @SuppressWarnings("unchecked")
    public static ActivityController<HomeActivity> launcher() {
        server();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        try {
            return Robolectric.buildActivity((Class<HomeActivity>) Class.forName(launcher.getComponent().getClassName()),
                    launcher).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The home as the launcher starts it; the splash it asks for is WelcomeActivityTest's. */
    public static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> home = launcher();
        shadowOf(app()).clearNextStartedActivities();
        return home;
    }

    /** The intent of the next activity the app asks for, once it has asked. */
    public static Intent nextStarted() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts, as Android would, the next activity the app asks for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launchNext() {
        Intent intent = nextStarted();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: backend replies arrive on it from a background thread. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The latest toast: the app's own toasts (CustomToast) carry a view, the others a plain text. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(t.getView()));
    }

    /** The first view of a type under a view. */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a tab of the home's bottom bar. */
    public static void tapTab(HomeActivity home, int position) {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(position).performClick();
        idle();
    }

    /** The user grants at the prompt what the app asked for (among it, the permissions named); Android hands the answer to the activity. */
    public static void grant(Activity a, String... asked) {
        waitFor(() -> shadowOf(a).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(asked)));
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();
    }

    /** In the photo picker the app opened, the user chooses the photo; the picker's answer goes back to the activity that asked. */
    public static void pick(Activity asker, File photo) {
        Activity picker = launchNext();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (photo.getPath().equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(asker).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** On the login screen the user types the account and password, ticks the agreement and taps login. */
    public static void submitLogin(Activity login, String phone, String password) {
        type(login, R.id.et_account, phone);
        type(login, R.id.et_pass, password);
        if (!((CheckBox) login.findViewById(R.id.cb_agree)).isChecked()) {
            tap(login, R.id.cb_agree);
        }
        tap(login, R.id.btn_login);
    }

    /** A new account, logged in on the login screen that /ui/login opens. */
    public static void loginAs(String phone) {
        registerUser(phone, "abc123");
        ARouter.getInstance().build("/ui/login").navigation();
        Activity login = launchNext();
        submitLogin(login, phone, "abc123");
        waitFor(login::isFinishing);
    }

    /** The web view of the home's first tab, its H5 home page. */
    public static DWebView homePage(HomeActivity home) {
        return home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.webview);
    }

    /** A page's bridge call "namespace.method" with {appKey, version, data}, made as its script makes it; returns the callback's name. */
    public static String call(DWebView web, String method, String data) {
        return send(web, method, "{\"appKey\":\"k\",\"version\":\"1\",\"data\":" + data + "}");
    }

    /** A page's bridge call with the argument as given. */
    public static String send(DWebView web, String method, String arg) {
        String cb = "cb" + (++callbacks);
        ((DWebView.JsBridge) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("_dsbridge"))
                .call(method, "{\"data\":" + arg + ",\"_dscbstub\":\"" + cb + "\"}");
        return cb;
    }
}
