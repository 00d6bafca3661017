/*
 * Gates seven features of H5ContainerActivity behind Android runtime permissions. Each
 * WithPermissionCheck method runs its feature at once when every permission in its group is
 * already held. Otherwise it either hands the activity a PermissionRequest so it can show a
 * rationale first, or asks the system directly under that feature's own request code. The activity
 * must forward its permission result to onRequestPermissionsResult here, which maps the code back
 * to the feature and then runs it or reports a denial or a never-ask-again. The PermissionRequest
 * objects hold the activity weakly, so a rationale that outlives the activity does nothing.
 */
package com.syvanix.unicloudplatform.bridge;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Static-only holder; the private constructor keeps it from being instantiated.
 */
final class H5ContainerActivityPermissionsDispatcher {

  /**
   * Request codes 1 to 7 must stay distinct, because onRequestPermissionsResult tells the features
   * apart only by this number.
   */
  private static final int REQUEST_DODFBANKLIVING = 1;

  private static final int REQUEST_DOLOCATIONNEEDSPERMISSION = 2;

  private static final int REQUEST_DOOPENCAMERAIMAGE = 3;

  private static final int REQUEST_DORECOGNEEDSPERMISSION = 4;

  private static final int REQUEST_DOSCANPERMISSION = 5;

  private static final int REQUEST_DOTAKEPHOTO = 6;

  private static final int REQUEST_DOVEDIO = 7;

  /**
   * Three groups hold the same two permissions (this one, PERMISSION_DOOPENCAMERAIMAGE and
   * PERMISSION_DOTAKEPHOTO), yet each keeps its own array and code so a result resumes the right
   * feature.
   */
  private static final String[] PERMISSION_DODFBANKLIVING = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Location asks for both coarse and fine access plus CHANGE_WIFI_STATE, and all three must be
   * granted before the feature runs.
   */
  private static final String[] PERMISSION_DOLOCATIONNEEDSPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE"};

  private static final String[] PERMISSION_DOOPENCAMERAIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final String[] PERMISSION_DORECOGNEEDSPERMISSION = new String[] {"android.permission.RECORD_AUDIO", "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MODIFY_AUDIO_SETTINGS"};

  private static final String[] PERMISSION_DOSCANPERMISSION = new String[] {"android.permission.CAMERA"};

  private static final String[] PERMISSION_DOTAKEPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final String[] PERMISSION_DOVEDIO = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  private H5ContainerActivityPermissionsDispatcher() {
  }

  /**
   * Three outcomes: all held, so run now; rationale due, so let the activity explain first;
   * otherwise open the system dialog, whose answer comes back later through
   * onRequestPermissionsResult with code 4.
   */
  static void doRecogNeedsPermissionWithPermissionCheck(H5ContainerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
      target.doRecogNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
        // The activity shows its own explanation, then calls proceed to re-request or cancel to
        // take the denial path.
        target.recogShowRationale(new H5ContainerActivityDoRecogNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION, REQUEST_DORECOGNEEDSPERMISSION);
      }
    }
  }

  /**
   * Same three-way check for the location group, answering under code 2.
   */
  static void doLocationNeedsPermissionWithPermissionCheck(H5ContainerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
      target.doLocationNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
        target.showRationaleLocation(new H5ContainerActivityDoLocationNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
      }
    }
  }

  /**
   * Scanning needs only CAMERA, so the check and the result both turn on that single permission.
   */
  static void doScanPermissionWithPermissionCheck(H5ContainerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSCANPERMISSION)) {
      target.doScanPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSCANPERMISSION)) {
        target.showRationaleScan(new H5ContainerActivityDoScanPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOSCANPERMISSION, REQUEST_DOSCANPERMISSION);
      }
    }
  }

  /**
   * Photo capture reuses the shared camera-image rationale but answers under code 6.
   */
  static void doTakePhotoWithPermissionCheck(H5ContainerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOTAKEPHOTO)) {
      target.doTakePhoto();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOTAKEPHOTO)) {
        // showRationaleCameraImage is shared by three features; the request object passed in
        // decides which group proceed re-asks for.
        target.showRationaleCameraImage(new H5ContainerActivityDoTakePhotoPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOTAKEPHOTO, REQUEST_DOTAKEPHOTO);
      }
    }
  }

  /**
   * Same flow for the WRITE_EXTERNAL_STORAGE and CAMERA group under code 1.
   */
  static void doDFBankLivingWithPermissionCheck(H5ContainerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DODFBANKLIVING)) {
      target.doDFBankLiving();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DODFBANKLIVING)) {
        target.showRationaleCameraImage(new H5ContainerActivityDoDFBankLivingPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DODFBANKLIVING, REQUEST_DODFBANKLIVING);
      }
    }
  }

  /**
   * Video needs read and write storage, CAMERA and RECORD_AUDIO, four in all, answering under code
   * 7.
   */
  static void doVedioWithPermissionCheck(H5ContainerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOVEDIO)) {
      target.doVedio();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOVEDIO)) {
        target.showRationaleVedio(new H5ContainerActivityDoVedioPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOVEDIO, REQUEST_DOVEDIO);
      }
    }
  }

  /**
   * Same flow for opening the camera image under code 3.
   */
  static void doOpenCameraImageWithPermissionCheck(H5ContainerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOOPENCAMERAIMAGE)) {
      target.doOpenCameraImage();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERAIMAGE)) {
        target.showRationaleCameraImage(new H5ContainerActivityDoOpenCameraImagePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERAIMAGE, REQUEST_DOOPENCAMERAIMAGE);
      }
    }
  }

  /**
   * Runs a feature only if verifyPermissions finds every entry of grantResults granted; one denied
   * entry out of four still counts as a denial. The permission names are not passed in, because
   * each case already knows its group.
   */
  static void onRequestPermissionsResult(H5ContainerActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      // Codes 1, 3 and 6 all report failures through the shared CameraImage callbacks.
      case REQUEST_DODFBANKLIVING:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doDFBankLiving();
        } else {
          // After a denial, a rationale that is no longer due means further requests won't prompt
          // the user. For example, denying CAMERA with don't ask again makes this false, so
          // onNeverAskCameraImage is called instead of onPermissionDeniedCameraImage.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DODFBANKLIVING)) {
            target.onNeverAskCameraImage();
          } else {
            target.onPermissionDeniedCameraImage();
          }
        }
        break;
      case REQUEST_DOLOCATIONNEEDSPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doLocationNeedsPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
            target.onNeverAskLocation();
          } else {
            target.onPermissionDeniedLocation();
          }
        }
        break;
      case REQUEST_DOOPENCAMERAIMAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doOpenCameraImage();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERAIMAGE)) {
            target.onNeverAskCameraImage();
          } else {
            target.onPermissionDeniedCameraImage();
          }
        }
        break;
      // Speech recognition has its own never-ask and denied callbacks.
      case REQUEST_DORECOGNEEDSPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doRecogNeedsPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DORECOGNEEDSPERMISSION)) {
            target.recogOnNeverAskAgain();
          } else {
            target.recogOnPermissionDenied();
          }
        }
        break;
      case REQUEST_DOSCANPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doScanPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSCANPERMISSION)) {
            target.onNeverAskScan();
          } else {
            target.onPermissionDeniedScan();
          }
        }
        break;
      case REQUEST_DOTAKEPHOTO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doTakePhoto();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOTAKEPHOTO)) {
            target.onNeverAskCameraImage();
          } else {
            target.onPermissionDeniedCameraImage();
          }
        }
        break;
      case REQUEST_DOVEDIO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doVedio();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOVEDIO)) {
            target.onNeverAskVedio();
          } else {
            target.onPermissionDeniedVedio();
          }
        }
        break;
      // Unknown codes are ignored, so other permission requests made by the activity pass through
      // untouched.
      default:
        break;
    }
  }

  /**
   * Carries one feature's re-request for the rationale UI; the weak reference lets a finished
   * activity be collected even while a dialog still holds this object.
   */
  private static final class H5ContainerActivityDoOpenCameraImagePermissionRequest implements PermissionRequest {
    private final WeakReference<H5ContainerActivity> weakTarget;

    private H5ContainerActivityDoOpenCameraImagePermissionRequest(H5ContainerActivity target) {
      this.weakTarget = new WeakReference<H5ContainerActivity>(target);
    }

    @Override
    public void proceed() {
      H5ContainerActivity target = weakTarget.get();
      // If the activity is gone, neither proceed nor cancel does anything.
      if (target == null) return;
      // Re-asks with the same group and code, so the answer is handled by the code 3 case of
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_DOOPENCAMERAIMAGE, REQUEST_DOOPENCAMERAIMAGE);
    }

    @Override
    public void cancel() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      // Dismissing the rationale counts as an ordinary denial, never as never-ask-again.
      target.onPermissionDeniedCameraImage();
    }
  }

  /**
   * Video re-request, answering under code 7; cancel reports a video denial.
   */
  private static final class H5ContainerActivityDoVedioPermissionRequest implements PermissionRequest {
    private final WeakReference<H5ContainerActivity> weakTarget;

    private H5ContainerActivityDoVedioPermissionRequest(H5ContainerActivity target) {
      this.weakTarget = new WeakReference<H5ContainerActivity>(target);
    }

    @Override
    public void proceed() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOVEDIO, REQUEST_DOVEDIO);
    }

    @Override
    public void cancel() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedVedio();
    }
  }

  /**
   * Re-request for code 1; cancel uses the shared camera-image denial.
   */
  private static final class H5ContainerActivityDoDFBankLivingPermissionRequest implements PermissionRequest {
    private final WeakReference<H5ContainerActivity> weakTarget;

    private H5ContainerActivityDoDFBankLivingPermissionRequest(H5ContainerActivity target) {
      this.weakTarget = new WeakReference<H5ContainerActivity>(target);
    }

    @Override
    public void proceed() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DODFBANKLIVING, REQUEST_DODFBANKLIVING);
    }

    @Override
    public void cancel() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedCameraImage();
    }
  }

  /**
   * Re-request for code 6; cancel also uses the shared camera-image denial.
   */
  private static final class H5ContainerActivityDoTakePhotoPermissionRequest implements PermissionRequest {
    private final WeakReference<H5ContainerActivity> weakTarget;

    private H5ContainerActivityDoTakePhotoPermissionRequest(H5ContainerActivity target) {
      this.weakTarget = new WeakReference<H5ContainerActivity>(target);
    }

    @Override
    public void proceed() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOTAKEPHOTO, REQUEST_DOTAKEPHOTO);
    }

    @Override
    public void cancel() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedCameraImage();
    }
  }

  /**
   * Scan re-request asking only for CAMERA under code 5.
   */
  private static final class H5ContainerActivityDoScanPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<H5ContainerActivity> weakTarget;

    private H5ContainerActivityDoScanPermissionPermissionRequest(H5ContainerActivity target) {
      this.weakTarget = new WeakReference<H5ContainerActivity>(target);
    }

    @Override
    public void proceed() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOSCANPERMISSION, REQUEST_DOSCANPERMISSION);
    }

    @Override
    public void cancel() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedScan();
    }
  }

  /**
   * Location re-request for all three location permissions under code 2.
   */
  private static final class H5ContainerActivityDoLocationNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<H5ContainerActivity> weakTarget;

    private H5ContainerActivityDoLocationNeedsPermissionPermissionRequest(H5ContainerActivity target) {
      this.weakTarget = new WeakReference<H5ContainerActivity>(target);
    }

    @Override
    public void proceed() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDeniedLocation();
    }
  }

  /**
   * Speech recognition re-request under code 4; cancel goes to recogOnPermissionDenied.
   */
  private static final class H5ContainerActivityDoRecogNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<H5ContainerActivity> weakTarget;

    private H5ContainerActivityDoRecogNeedsPermissionPermissionRequest(H5ContainerActivity target) {
      this.weakTarget = new WeakReference<H5ContainerActivity>(target);
    }

    @Override
    public void proceed() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DORECOGNEEDSPERMISSION, REQUEST_DORECOGNEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      H5ContainerActivity target = weakTarget.get();
      if (target == null) return;
      target.recogOnPermissionDenied();
    }
  }
}
