/*
 * Runs a fragment action that needs external-storage write and camera permissions, and checks for
 * both first. doACacheNeedsPermissionWithPermissionCheck runs the action at once if both are held.
 * Otherwise it hands the fragment a rationale request, or asks the system directly under request
 * code 14. The fragment must pass its permission result to onRequestPermissionsResult, which runs
 * the action if the permissions were granted. On a denial it calls either the never-ask-again
 * callback or the denied callback.
 */
package com.syvanix.unicloudplatform.features.register.fragment;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RegisterCardIdentify1FragmentPermissionsDispatcher {

  /**
   * Ties the system's permission result back to this action; onRequestPermissionsResult ignores
   * results that carry any other code.
   */
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 14;

  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

  private RegisterCardIdentify1FragmentPermissionsDispatcher() {
  }

  static void doACacheNeedsPermissionWithPermissionCheck(RegisterCardIdentify1Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new RegisterCardIdentify1FragmentDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(RegisterCardIdentify1Fragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doACacheNeedsPermission();
        } else {
          // After a denial, a false rationale check means the system will no longer show the
          // prompt, which is the never-ask-again case; true means a plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
            target.ACacheOnNeverAskAgain();
          } else {
            target.ACacheOnPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class RegisterCardIdentify1FragmentDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a destroyed fragment alive; proceed and
     * cancel do nothing once the reference has been cleared.
     */
    private final WeakReference<RegisterCardIdentify1Fragment> weakTarget;

    private RegisterCardIdentify1FragmentDoACacheNeedsPermissionPermissionRequest(RegisterCardIdentify1Fragment target) {
      this.weakTarget = new WeakReference<RegisterCardIdentify1Fragment>(target);
    }

    @Override
    public void proceed() {
      RegisterCardIdentify1Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      RegisterCardIdentify1Fragment target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }
}
