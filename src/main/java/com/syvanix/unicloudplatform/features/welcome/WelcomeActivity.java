/*
 * Shows a full-screen welcome page. After privacy consent and runtime permissions, it waits three
 * seconds or for a tap on tv_down, then asks the HomeActivity presenter for the version and closes
 * itself. initializeViewsAndData builds the timer and the click handler. It then goes straight to
 * the permission check when the stored privacy_show value is "1", or otherwise shows PrivacyDialog
 * first and checks only after agreement. The permission dispatcher calls back into the annotated
 * methods: only a grant starts the timer, while any refusal closes both this activity and the
 * instance held in HomeActivity.activity.
 */
package com.syvanix.unicloudplatform.features.welcome;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.roundview.RoundTextView;
import com.socks.library.KLog;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
import com.syvanix.unicloudplatform.features.main.HomeActivity;
import com.syvanix.unicloudplatform.view.CustomToast;
import com.syvanix.unicloudplatform.view.PrivacyDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 欢迎页面
 */
@Route(path = "/ui/welcome")
@RuntimePermissions
public class WelcomeActivity extends BaseMvpActivity<IWelcomeView, WelcomePresenter> implements IWelcomeView {

    /**
     * Skip button, bound in WelcomeActivity_ViewBinding; tapping it ends the welcome page before
     * the countdown does.
     */
    @BindView(R.id.tv_down)
    RoundTextView tv_down;
    /**
     * Created in initializeViewsAndData and started only from doRecogNeedsPermission, so without a
     * permission grant the page never closes on its own.
     */
    private CountDownTimer countDownTimer;


    /**
     * Sets up the window here: a tinted status bar with its color left unchanged, and the
     * navigation bar hidden.
     */
    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setTintStatusBar(true);
        setNeedChangeStatusBarColor(false);
        hideSystemNavigationBar();
    }

    /**
     * Runs once all five permissions are held, either when the check finds them already granted or
     * after the user grants them; its only job is to start the three-second countdown.
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void doRecogNeedsPermission() {
        KLog.d("======文件授权");
        countDownTimer.start();
    }

    /**
     * Calls proceed at once, so the system permission dialog is shown again with no extra
     * explanation.
     */
    @OnShowRationale({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Reached when a request is refused and the system will no longer show a rationale; the page
     * shows a tip and closes both the welcome page and the HomeActivity instance, so the app does
     * not continue without these permissions.
     */
    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogOnNeverAskAgain() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
        finish();
        HomeActivity.activity.finish();
    }

    /**
     * Handled the same way as the never-ask-again case: a plain refusal also closes the welcome
     * page and HomeActivity.
     */
    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogOnPermissionDenied() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
        finish();
        HomeActivity.activity.finish();
    }

    /**
     * The result must be forwarded; without it a grant would never reach doRecogNeedsPermission
     * and the countdown would not start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WelcomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public WelcomePresenter createPrenter() {
        return new WelcomePresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        // Runs 3000 ms in total with 1000 ms ticks; the ticks are ignored and only onFinish does
        // work.
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                cancel();
                ((HomeActivity) HomeActivity.activity).getPresenter().getVersion();
                WelcomeActivity.this.finish();
            }
        };

        // Skipping opens HomeActivity and cancels the pending countdown so onFinish cannot run a
        // second version check and finish, then does the same work onFinish would.
        tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
                startActivity(intent);
                countDownTimer.cancel();
                ((HomeActivity) HomeActivity.activity).getPresenter().getVersion();
                WelcomeActivity.this.finish();
            }
        });

        // A stored "1" skips the privacy dialog; any other value, including a missing one, shows
        // PrivacyDialog, and the permission check starts only from agereeClick.
        if (TextUtils.equals("1", PreferenceUtils.getString("privacy_show"))) {
            WelcomeActivityPermissionsDispatcher.doRecogNeedsPermissionWithPermissionCheck(WelcomeActivity.this);
        } else {
            PrivacyDialog privacyDialog = new PrivacyDialog();
            privacyDialog.setOnClickAgreedListener(new PrivacyDialog.OnClickAgreedListener() {
                @Override
                public void agereeClick() {
                    WelcomeActivityPermissionsDispatcher.doRecogNeedsPermissionWithPermissionCheck(WelcomeActivity.this);
                }
            });
            privacyDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * 隐藏导航栏
     */
    private void hideSystemNavigationBar() {
        // API 12 to 18 can only hide the bar, which comes back on the next touch; from KITKAT on,
        // IMMERSIVE_STICKY lets a swipe show it briefly before it hides again. API 11 and below
        // are left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Handles no ids, because tv_down has its own listener.
     */
    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_welcome;
    }

    /**
     * Cancels the countdown so onFinish cannot fire after destruction and reach into HomeActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}
