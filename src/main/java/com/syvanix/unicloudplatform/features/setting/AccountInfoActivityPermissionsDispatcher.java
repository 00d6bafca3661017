/*
 * Routes the avatar picker through Android runtime permission checks for external storage write
 * and camera. doACacheNeedsPermissionWithPermissionCheck runs the picker when both are granted.
 * Otherwise it calls the rationale hook or requests the permissions under request code 0.
 * onRequestPermissionsResult, fed from the activity, then either runs the picker or chooses
 * between the never-ask-again and denied hooks. The rationale hook receives a PermissionRequest
 * that requests again on proceed and reports denial on cancel.
 */
package com.syvanix.unicloudplatform.features.setting;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AccountInfoActivityPermissionsDispatcher {
  private static final int REQUEST_DOACACHENEEDSPERMISSION = 0;

  private static final String[] PERMISSION_DOACACHENEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AccountInfoActivityPermissionsDispatcher() {
  }

  static void doACacheNeedsPermissionWithPermissionCheck(AccountInfoActivity target) {
    // Both permissions must already be held; if either is missing, the request path below runs.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
      target.doACacheNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOACACHENEEDSPERMISSION)) {
        target.ACacheShowRationale(new AccountInfoActivityDoACacheNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(AccountInfoActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOACACHENEEDSPERMISSION:
      // verifyPermissions is true only when every entry in grantResults is granted; any denial
      // falls to the branches below.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doACacheNeedsPermission();
      } else {
        // After a denial, if there is no rationale to show, the user has chosen never to be asked
        // again, so ACacheOnNeverAskAgain runs. Otherwise it is a plain denial.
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

  private static final class AccountInfoActivityDoACacheNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding the activity alive. proceed and cancel
     * do nothing once the activity has been collected.
     */
    private final WeakReference<AccountInfoActivity> weakTarget;

    private AccountInfoActivityDoACacheNeedsPermissionPermissionRequest(AccountInfoActivity target) {
      this.weakTarget = new WeakReference<AccountInfoActivity>(target);
    }

    @Override
    public void proceed() {
      AccountInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOACACHENEEDSPERMISSION, REQUEST_DOACACHENEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      AccountInfoActivity target = weakTarget.get();
      if (target == null) return;
      target.ACacheOnPermissionDenied();
    }
  }
}
