package com.syvanix.unicloudplatform.features.welcome;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.TestApp;
import com.syvanix.unicloudplatform.features.main.HomeActivity;
import com.syvanix.unicloudplatform.utils.download.DownLoadDialog;
import com.syvanix.unicloudplatform.view.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash the launcher home opens: privacy dialog, permission request, 3-second countdown, skip. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** First start: agree to the privacy dialog, grant at the prompt; the countdown ends in the version check. */
    @Test
    public void firstStartAgreeGrantCountdownThenNextStartSkipsDialog() {
        TestApp.launcher();
        WelcomeActivity welcome = TestApp.launchNext();
        assertNull(shadowOf(welcome).getLastRequestedPermission());
        agreePrivacy(welcome);
        assertEquals("1", PreferenceUtils.getString("privacy_show"));
        TestApp.grant(welcome);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(welcome.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(welcome.isFinishing());
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownLoadDialog);

        TestApp.launcher();
        WelcomeActivity next = TestApp.launchNext();
        assertNull(privacyDialog(next));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(next.isFinishing());
    }

    @Test
    public void refusedPermissionShowsTipAndClosesTheApp() {
        HomeActivity home = TestApp.launcher().get();
        WelcomeActivity welcome = TestApp.launchNext();
        agreePrivacy(welcome);
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        assertEquals(welcome.getString(R.string.tip_permisson), TestApp.toast());
        assertTrue(welcome.isFinishing());
        assertTrue(home.isFinishing());
    }

    /**
     * Robolectric keeps no task stack and ignores launch modes, so it would build a second HomeActivity for any
     * intent. What proves "the one home screen": the skip intent names HomeActivity, the manifest makes it
     * singleTask and the intent has no flag that forces a new instance; Android then hands the intent to the
     * existing home (onNewIntent), which is what the test does, and no second splash is opened.
     */
    @Test
    public void skipLeavesAtOnceOntoTheOneHome() throws Exception {
        ActivityController<HomeActivity> controller = TestApp.launcher();
        HomeActivity home = controller.get();
        WelcomeActivity welcome = TestApp.launchNext();
        agreePrivacy(welcome);
        TestApp.grant(welcome);
        welcome.findViewById(R.id.tv_down).performClick();
        assertTrue(welcome.isFinishing());
        Intent intent = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityInfo info = TestApp.app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        assertEquals(0, intent.getFlags() & (Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT));
        shadowOf(TestApp.app()).clearNextStartedActivities();
        controller.newIntent(intent);
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        assertSame(home, HomeActivity.activity);
        assertFalse(home.isFinishing());
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownLoadDialog);
    }

    private static PrivacyDialog privacyDialog(WelcomeActivity welcome) {
        for (Fragment f : welcome.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialog) {
                return (PrivacyDialog) f;
            }
        }
        return null;
    }

    private static void agreePrivacy(WelcomeActivity welcome) {
        PrivacyDialog dialog = privacyDialog(welcome);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.tv_privacy_agree).performClick();
        TestApp.idle();
    }
}
