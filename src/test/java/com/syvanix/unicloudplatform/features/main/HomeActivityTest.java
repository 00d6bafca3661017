/*
 * Drives the launcher's home screen through Robolectric and checks what the user sees and what the
 * web views receive. The first test walks the bottom bar: the H5 tabs load their pages, and a
 * logged-out tap on tab 1 opens the login screen, with the selection following only after login.
 * The second test sends back-key presses and reads the web view's shadow history and toasts. Each
 * test gets its home from TestApp.home(). The helpers reach the tab fragments through
 * HomeActivity's private list, so they index tabs in bar order.
 */
package com.syvanix.unicloudplatform.features.main;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.TestApp;
import com.syvanix.unicloudplatform.features.login.LoginActivity_bh;
import com.syvanix.unicloudplatform.features.main.fragment.H5ContainerFragment;
import com.syvanix.unicloudplatform.features.main.fragment.MainMeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

/** The launcher home: four tabs, the login gate of tab 1, the back key (the bridge's bottom-bar calls are H5ContainerTest's). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Bar titles and tab fragments are matched by index. Tab 0 is shown at start, tab 2 is reached
     * by a plain tap, tab 1 is gated by login, and tab 3 is the native MainMeFragment.
     */
    @Test
    public void fourTabsAndTheLoginGateOfTab1() throws Exception {
        ActivityController<HomeActivity> controller = TestApp.home();
        HomeActivity home = controller.get();
        BottomNavigationBar bar = home.findViewById(R.id.bottom_navigation_bar);
        assertEquals(Arrays.asList("首页", "咨询", "消息", "我的"), TestApp.texts(bar));
        List<Fragment> tabs = tabs(home);
        assertPage(tabs.get(0), AppConstans.CustomPath.PATH_MAIN_HOME);
        TestApp.tapTab(home, 2);
        assertPage(tabs.get(2), AppConstans.CustomPath.PATH_MAIN_XIAOXI);
        assertTrue(tabs.get(0).isHidden());

        // Logged out, the tap on tab 1 leaves the bar at position 2 with tab 2 still visible; the
        // only effect is the login screen it starts.
        TestApp.tapTab(home, 1);
        assertEquals(2, bar.getCurrentSelectedPosition());
        assertFalse(tabs.get(2).isHidden());
        // Pausing home before the login screen runs matches the real lifecycle, so that the resume
        // below is the point where home reacts to the finished login.
        controller.pause();
        LoginActivity_bh login = TestApp.launchNext();
        TestApp.registerUser("13600060001", "pass1234");
        TestApp.submitLogin(login, "13600060001", "pass1234");
        TestApp.waitFor(login::isFinishing);
        // After resume and idle the bar has moved to 1, tab 1 has loaded its own path, and tab 2
        // is hidden again. The deferred tap is therefore completed once login succeeds.
        controller.resume();
        TestApp.idle();
        assertEquals(1, bar.getCurrentSelectedPosition());
        assertPage(tabs.get(1), AppConstans.CustomPath.PATH_MAIN_ZIXUN);
        assertTrue(tabs.get(2).isHidden());

        TestApp.tapTab(home, 3);
        assertTrue(tabs.get(3) instanceof MainMeFragment);
        assertFalse(tabs.get(3).isHidden());
    }

    /** Back goes back in the tab's page history first (telling the page); then a second press within 2 s closes the app. */
    @Test
    public void backKeyGoesBackInTheTabThenExitsOnASecondPressWithin2s() throws Exception {
        HomeActivity home = TestApp.home().get();
        ShadowWebView page = shadowOf(webView(tabs(home).get(0)));
        // the web engine's history: the tab's page, then a link followed in it
        page.pushEntryToHistory(AppConstans.CustomPath.PATH_MAIN_HOME);
        page.pushEntryToHistory(AppConstans.CustomPath.PATH_MAIN_HOME + "/news");
        // The two history entries let the page go back once. The first press is consumed by
        // goBack, and the page is told through JavaScript naming onBackClickListener, so no exit
        // toast appears.
        assertTrue(back(home));
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(page.getLastEvaluatedJavascript().contains("onBackClickListener"));
        assertNull(ShadowToast.getLatestToast());

        // The clock is never advanced between these presses, so they fall inside the exit window.
        // The first shows the exit toast without finishing, and the next one finishes home.
        assertTrue(back(home));
        assertEquals(home.getString(R.string.button_exit), TestApp.toast());
        assertFalse(home.isFinishing());
        assertTrue(back(home));
        assertTrue(home.isFinishing());
        // Still one goBack, so the later presses did not touch the page history once it had no
        // earlier entry.
        assertEquals(1, page.getGoBackInvocations());
    }

    /** The tab fragments in bar order, as HomeActivity hands them to FragmentUtils. */
    @SuppressWarnings("unchecked")
    private static List<Fragment> tabs(HomeActivity home) throws Exception {
        // mFragmentList is private. Reflection returns the live list HomeActivity built, so
        // indexes match the bar positions.
        java.lang.reflect.Field list = HomeActivity.class.getDeclaredField("mFragmentList");
        list.setAccessible(true);
        return (List<Fragment>) list.get(home);
    }

    private static android.webkit.WebView webView(Fragment tab) {
        // The layout's webview is a DWebView wrapper; its getView() supplies the android WebView
        // that Robolectric shadows.
        return (android.webkit.WebView) ((DWebView) tab.getView().findViewById(R.id.webview)).getView();
    }

    /** An H5 tab shown with its page loaded and the bridge registered. */
    private static void assertPage(Fragment tab, String url) {
        assertTrue(tab instanceof H5ContainerFragment);
        assertFalse(tab.isHidden());
        // Both checks read the shadow. The last loaded URL must be the tab's path, and a
        // JavaScript interface must be registered under the name _dsbridge.
        assertEquals(url, shadowOf(webView(tab)).getLastLoadedUrl());
        assertNotNull(shadowOf(webView(tab)).getJavascriptInterface("_dsbridge"));
    }

    private static boolean back(HomeActivity home) {
        // onKeyDown's return value says whether home consumed the key. The idle afterwards runs
        // posted work such as toasts and JavaScript evaluation before the caller asserts.
        boolean handled = home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.idle();
        return handled;
    }
}
