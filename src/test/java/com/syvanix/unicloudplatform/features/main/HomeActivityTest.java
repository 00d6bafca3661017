package com.syvanix.unicloudplatform.features.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.TestApp;
import com.syvanix.unicloudplatform.features.login.LoginActivity_bh;
import com.syvanix.unicloudplatform.features.main.fragment.H5ContainerFragment;
import com.syvanix.unicloudplatform.features.main.fragment.MainMeFragment;
import com.syvanix.unicloudplatform.features.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher home: four tabs, the login gate of tab 1, the bridge's bottom-bar calls, the back key. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** ARouter keeps the application of the JVM's first test (init runs once per process): point it at this one. */
    @Test
    public void fourTabsAndTheLoginGateOfTab1() throws Exception {
        ActivityController<HomeActivity> controller = start();
        HomeActivity home = controller.get();
        BottomNavigationBar bar = home.findViewById(R.id.bottom_navigation_bar);
        assertEquals(Arrays.asList("首页", "咨询", "消息", "我的"), TestApp.texts(bar));
        List<Fragment> tabs = tabs(home);
        assertPage(tabs.get(0), AppConstans.CustomPath.PATH_MAIN_HOME);
        tap(bar, 2);
        assertPage(tabs.get(2), AppConstans.CustomPath.PATH_MAIN_XIAOXI);
        assertTrue(tabs.get(0).isHidden());

        tap(bar, 1);
        assertEquals(2, bar.getCurrentSelectedPosition());
        assertFalse(tabs.get(2).isHidden());
        controller.pause();
        LoginActivity_bh login = TestApp.launchNext();
        String phone = "13600060001";
        TestApp.registerUser(phone, "pass1234");
        ((TextView) login.findViewById(R.id.et_account)).setText(phone);
        ((TextView) login.findViewById(R.id.et_pass)).setText("pass1234");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        TestApp.waitFor(() -> login.isFinishing());
        assertFalse(PreferenceUtils.getString("TOKEN").isEmpty());
        controller.resume();
        TestApp.idle();
        assertEquals(1, bar.getCurrentSelectedPosition());
        assertPage(tabs.get(1), AppConstans.CustomPath.PATH_MAIN_ZIXUN);
        assertTrue(tabs.get(2).isHidden());

        tap(bar, 3);
        assertTrue(tabs.get(3) instanceof MainMeFragment);
        assertFalse(tabs.get(3).isHidden());
    }

    @Test
    public void bridgeHidesAndShowsTheBottomBar() throws Exception {
        HomeActivity home = start().get();
        View bottom = home.findViewById(R.id.bottom_layout);
        DWebView.JsBridge bridge = bridge(tabs(home).get(0));
        String args = "{\"data\":{\"appKey\":\"k\",\"version\":\"1\",\"data\":{}},\"_dscbstub\":\"dscb0\"}";
        bridge.call("BusinessApi.hideBottomNavigationBar", args);
        TestApp.waitFor(() -> bottom.getVisibility() == View.GONE);
        bridge.call("BusinessApi.showBottomNavigationBar", args);
        TestApp.waitFor(() -> bottom.getVisibility() == View.VISIBLE);
    }

    /** Back goes back in the tab's page history first; then a second press within 2 s closes the app. */
    @Test
    public void backKeyGoesBackInTheTabThenExitsOnASecondPressWithin2s() throws Exception {
        HomeActivity home = start().get();
        H5ContainerFragment tab = (H5ContainerFragment) tabs(home).get(0);
        ShadowWebView page = shadowOf(webView(tab));
        // the web engine's history: the tab's page, then a link followed in it
        page.pushEntryToHistory(AppConstans.CustomPath.PATH_MAIN_HOME);
        page.pushEntryToHistory(AppConstans.CustomPath.PATH_MAIN_HOME + "/news");
        assertTrue(back(home));
        assertEquals(1, page.getGoBackInvocations());
        assertNull(ShadowToast.getLatestToast());

        assertTrue(back(home));
        assertEquals(Arrays.asList(home.getString(R.string.button_exit)), TestApp.texts(ShadowToast.getLatestToast().getView()));
        assertFalse(home.isFinishing());
        assertTrue(back(home));
        assertTrue(home.isFinishing());
        assertEquals(1, page.getGoBackInvocations());
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<HomeActivity> start() throws Exception {
        TestApp.server();
        Intent launcher = TestApp.app().getPackageManager().getLaunchIntentForPackage(TestApp.app().getPackageName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(
                (Class<HomeActivity>) Class.forName(launcher.getComponent().getClassName()), launcher).setup();
        assertTrue(TestApp.launchNext() instanceof WelcomeActivity);
        return home;
    }

    /** The tab fragments in bar order, as HomeActivity hands them to FragmentUtils. */
    @SuppressWarnings("unchecked")
    private static List<Fragment> tabs(HomeActivity home) throws Exception {
        java.lang.reflect.Field list = HomeActivity.class.getDeclaredField("mFragmentList");
        list.setAccessible(true);
        return (List<Fragment>) list.get(home);
    }

    private static void tap(BottomNavigationBar bar, int position) {
        ((ViewGroup) bar.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(position).performClick();
        TestApp.idle();
    }

    private static android.webkit.WebView webView(Fragment tab) {
        return (android.webkit.WebView) ((DWebView) tab.getView().findViewById(R.id.webview)).getView();
    }

    private static DWebView.JsBridge bridge(Fragment tab) {
        return (DWebView.JsBridge) Shadows.shadowOf(webView(tab)).getJavascriptInterface("_dsbridge");
    }

    /** An H5 tab shown with its page loaded and the bridge registered. */
    private static void assertPage(Fragment tab, String url) {
        assertTrue(tab instanceof H5ContainerFragment);
        assertFalse(tab.isHidden());
        assertEquals(url, shadowOf(webView(tab)).getLastLoadedUrl());
        assertNotNull(bridge(tab));
    }

    private static boolean back(HomeActivity home) {
        boolean handled = home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.idle();
        return handled;
    }
}
