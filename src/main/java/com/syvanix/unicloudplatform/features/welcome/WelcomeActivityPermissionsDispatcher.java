/*
 * Routes WelcomeActivity's request for five permissions to its annotated methods.
 * doRecogNeedsPermissionWithPermissionCheck does one of three things: it calls
 * doRecogNeedsPermission at once, hands the rationale method a request object, or asks the system.
 * The activity then forwards the system's answer to onRequestPermissionsResult, which picks the
 * granted, denied or never-ask-again method.
 */
package com.syvanix.unicloudplatform.features.welcome;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeActivityPermissionsDispatcher {
    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code are
     * ignored.
     */
    private static final int REQUEST_DORECOGNEEDSPERMISSION = 15;
    /**
     * Must match the permission list in WelcomeActivity's annotations, since this array is what is
     * actually checked and requested.
     */
    private static final String[] PERMISSION_DORECOGNEEDSPERMISSION = new String[]{"android.permission.RECORD_AUDIO", "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MODIFY_AUDIO_SETTINGS"};

    private WelcomeActivityPermissionsDispatcher() {
    }

    /**
     * The order matters: permissions already held win, then a rationale if the system wants one,
     * and otherwise a direct request with code 15.
     */
    static void doRecogNeedsPermissionWithPermissionCheck(WelcomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
            target.doRecogNeedsPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
            target.recogShowRationale(new WelcomeActivityDoRecogNeedsPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION, REQUEST_DORECOGNEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(WelcomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DORECOGNEEDSPERMISSION:
                // True only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doRecogNeedsPermission();
                } else {
                    // After a refusal, the absence of a rationale means the user chose not to be
                    // asked again; otherwise the refusal is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
                        target.recogOnNeverAskAgain();
                    } else {
                        target.recogOnPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to recogShowRationale; it holds the activity weakly so a kept request does not keep
     * the activity alive, and both methods do nothing once the activity is gone.
     */
    private static final class WelcomeActivityDoRecogNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<WelcomeActivity> weakTarget;

        private WelcomeActivityDoRecogNeedsPermissionPermissionRequest(WelcomeActivity target) {
            this.weakTarget = new WeakReference<WelcomeActivity>(target);
        }

        public void proceed() {
            WelcomeActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, WelcomeActivityPermissionsDispatcher.PERMISSION_DORECOGNEEDSPERMISSION, REQUEST_DORECOGNEEDSPERMISSION);
            }
        }

        /**
         * Cancelling is treated the same as a denial.
         */
        public void cancel() {
            WelcomeActivity target = this.weakTarget.get();
            if (target != null) {
                target.recogOnPermissionDenied();
            }
        }
    }
}
