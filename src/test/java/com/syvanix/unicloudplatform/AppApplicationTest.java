/*
 * Checks what the application's start-up leaves in the test process: the header values saved in
 * preferences, the ARouter route table, and UMeng and X5 initialisation. It then starts
 * InitializeService by hand and waits for the push set-up to log again.
 */
package com.syvanix.unicloudplatform;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.syvanix.unicloudplatform.features.welcome.WelcomeActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void startInitialisesUMengHeaderValuesRoutesAndX5() {
        // The Application's onCreate has run before the test body, so these values are only read
        // back here.
        assertEquals("1", PreferenceUtils.getString("PLATFORM"));
        assertEquals("20200103", PreferenceUtils.getString("VERSIONCODE"));
        Postcard postcard = ARouter.getInstance().build("/ui/welcome");
        // Fills the postcard's destination from ARouter's route table, which must already hold
        // /ui/welcome.
        LogisticsCenter.completion(postcard);
        assertEquals(WelcomeActivity.class, postcard.getDestination());
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(QbSdk.getIsInitX5Environment());
        assertTrue(QbSdk.getIsSysWebViewForcedByOuter());

        // Logs from the start-up are counted first, so the wait below needs a new entry.
        int pushInits = ShadowLog.getLogsForTag("JPushInterface").size(); // the init service repeats the set-up
        InitializeService.start(TestApp.app());
        // Robolectric only records the start request, so the service is built from the recorded
        // intent and onCreate and onStartCommand (flags 0, startId 1) are driven directly.
        Robolectric.buildService(InitializeService.class, shadowOf(TestApp.app()).getNextStartedService()).create().startCommand(0, 1);
        TestApp.waitFor(() -> ShadowLog.getLogsForTag("JPushInterface").size() > pushInits);
    }
}
