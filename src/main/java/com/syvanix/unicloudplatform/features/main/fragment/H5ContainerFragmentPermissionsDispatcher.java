/*
 * Gates six features of H5ContainerFragment behind Android runtime permissions and routes the
 * outcome back to the fragment's callbacks. Each WithPermissionCheck entry point runs the feature
 * at once when its whole permission set is held. Otherwise it shows a rationale through a
 * PermissionRequest object or asks the system directly with a request code unique to that feature.
 * The fragment must forward its permission results to onRequestPermissionsResult, which maps the
 * code back to the same set and calls the feature, the denial handler or the never-ask handler.
 * Entry points, result switch and nested request classes share the static arrays and codes.
 */
package com.syvanix.unicloudplatform.features.main.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class H5ContainerFragmentPermissionsDispatcher {
    /**
     * Request codes 8 to 13 give one code per feature; they must stay distinct, since
     * onRequestPermissionsResult picks the feature by code alone.
     */
    private static final int REQUEST_DODFBANKLIVING = 8;

    private static final int REQUEST_DOLOCATIONNEEDSPERMISSION = 9;

    private static final int REQUEST_DOOPENCAMERAIMAGE = 10;

    private static final int REQUEST_DOSCANPERMISSION = 11;

    private static final int REQUEST_DOTAKEPHOTO = 12;

    private static final int REQUEST_DOVEDIO = 13;

    /**
     * A feature counts as allowed only when every entry in its array is held, so adding an entry
     * makes that feature ask again on devices lacking it. The camera-image, photo and bank-living
     * sets hold the same two permissions.
     */
    private static final String[] PERMISSION_DODFBANKLIVING = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Location needs coarse and fine location plus CHANGE_WIFI_STATE; any one of them missing
     * sends the call down the request path.
     */
    private static final String[] PERMISSION_DOLOCATIONNEEDSPERMISSION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CHANGE_WIFI_STATE"};

    private static final String[] PERMISSION_DOOPENCAMERAIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private static final String[] PERMISSION_DOSCANPERMISSION = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_DOTAKEPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * The video set is the largest, four permissions covering storage read and write, camera and
     * audio recording.
     */
    private static final String[] PERMISSION_DOVEDIO = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private H5ContainerFragmentPermissionsDispatcher() {
    }

    /**
     * Runs doLocationNeedsPermission directly when all location permissions are held. Otherwise it
     * shows the location rationale if the system says one is due, or requests the set with code 9
     * so the answer returns through onRequestPermissionsResult.
     */
    static void doLocationNeedsPermissionWithPermissionCheck(H5ContainerFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
            target.doLocationNeedsPermission();
        } else {
            // The rationale branch requests nothing itself: the wrapped PermissionRequest asks
            // only when the fragment calls proceed, and cancel reports a plain denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOLOCATIONNEEDSPERMISSION)) {
                target.showRationaleLocation(new H5ContainerFragmentDoLocationNeedsPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
            }
        }
    }

    /**
     * Same three-way flow for scanning, with CAMERA alone and code 11; the rationale goes through
     * showRationaleScan.
     */
    static void doScanPermissionWithPermissionCheck(H5ContainerFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOSCANPERMISSION)) {
            target.doScanPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSCANPERMISSION)) {
                target.showRationaleScan(new H5ContainerFragmentDoScanPermissionPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DOSCANPERMISSION, REQUEST_DOSCANPERMISSION);
            }
        }
    }

    /**
     * Photo capture checks storage write plus camera under code 12 and reuses the camera-image
     * rationale, so the user sees the same explanation as for opening the camera image.
     */
    static void doTakePhotoWithPermissionCheck(H5ContainerFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOTAKEPHOTO)) {
            target.doTakePhoto();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOTAKEPHOTO)) {
                target.showRationaleCameraImage(new H5ContainerFragmentDoTakePhotoPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DOTAKEPHOTO, REQUEST_DOTAKEPHOTO);
            }
        }
    }

    /**
     * Bank-living check under code 8 with the same permission pair as photo capture; its
     * rationale, denial and never-ask paths all reuse the camera-image callbacks.
     */
    static void doDFBankLivingWithPermissionCheck(H5ContainerFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DODFBANKLIVING)) {
            target.doDFBankLiving();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DODFBANKLIVING)) {
                target.showRationaleCameraImage(new H5ContainerFragmentDoDFBankLivingPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DODFBANKLIVING, REQUEST_DODFBANKLIVING);
            }
        }
    }

    /**
     * Video check under code 13 with its own rationale, denial and never-ask callbacks; e.g. with
     * camera granted but RECORD_AUDIO missing, the check fails and all four permissions are
     * requested again.
     */
    static void doVedioWithPermissionCheck(H5ContainerFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOVEDIO)) {
            target.doVedio();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOVEDIO)) {
                target.showRationaleVedio(new H5ContainerFragmentDoVedioPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DOVEDIO, REQUEST_DOVEDIO);
            }
        }
    }

    /**
     * Camera-image check under code 10; the rationale object it hands out re-requests the same set
     * with the same code when proceeded.
     */
    static void doOpenCameraImageWithPermissionCheck(H5ContainerFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOOPENCAMERAIMAGE)) {
            target.doOpenCameraImage();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOOPENCAMERAIMAGE)) {
                target.showRationaleCameraImage(new H5ContainerFragmentDoOpenCameraImagePermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_DOOPENCAMERAIMAGE, REQUEST_DOOPENCAMERAIMAGE);
            }
        }
    }

    /**
     * Called with the fragment's permission results; only the request code and grant results are
     * used, and the permission names come from the arrays above.
     */
    static void onRequestPermissionsResult(H5ContainerFragment target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DODFBANKLIVING:
                // verifyPermissions needs every result granted, so a partial grant such as camera
                // yes and storage no takes the denial branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doDFBankLiving();
                } else {
                    // After a refusal, a false rationale flag means the system will not show its
                    // dialog again, so the never-ask callback runs instead of the ordinary denial
                    // one.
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

            // Codes outside 8 to 13 fall through silently, so the fragment can forward every
            // result here without filtering.
            default:
                break;
        }
    }

    /**
     * Holds the pending camera-image request while the rationale is shown. The fragment is kept
     * through a WeakReference, so this object does not keep it reachable; once it has been
     * collected, proceed and cancel return without doing anything.
     */
    private static final class H5ContainerFragmentDoOpenCameraImagePermissionRequest implements PermissionRequest {
        private final WeakReference<H5ContainerFragment> weakTarget;

        private H5ContainerFragmentDoOpenCameraImagePermissionRequest(H5ContainerFragment target) {
            this.weakTarget = new WeakReference<H5ContainerFragment>(target);
        }

        @Override
        public void proceed() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            // Proceeding uses the same code as the direct path, so the answer lands in the
            // REQUEST_DOOPENCAMERAIMAGE case.
            target.requestPermissions(PERMISSION_DOOPENCAMERAIMAGE, REQUEST_DOOPENCAMERAIMAGE);
        }

        @Override
        public void cancel() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            // Declining the rationale counts as an ordinary denial, never as never-ask.
            target.onPermissionDeniedCameraImage();
        }
    }

    /**
     * Video counterpart with the same weak-reference guard; proceed reuses code 13 and cancel
     * reports the video denial.
     */
    private static final class H5ContainerFragmentDoVedioPermissionRequest implements PermissionRequest {
        private final WeakReference<H5ContainerFragment> weakTarget;

        private H5ContainerFragmentDoVedioPermissionRequest(H5ContainerFragment target) {
            this.weakTarget = new WeakReference<H5ContainerFragment>(target);
        }

        @Override
        public void proceed() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_DOVEDIO, REQUEST_DOVEDIO);
        }

        @Override
        public void cancel() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedVedio();
        }
    }

    /**
     * Bank-living counterpart; proceed asks with code 8, while cancel shares the camera-image
     * denial callback.
     */
    private static final class H5ContainerFragmentDoDFBankLivingPermissionRequest implements PermissionRequest {
        private final WeakReference<H5ContainerFragment> weakTarget;

        private H5ContainerFragmentDoDFBankLivingPermissionRequest(H5ContainerFragment target) {
            this.weakTarget = new WeakReference<H5ContainerFragment>(target);
        }

        @Override
        public void proceed() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_DODFBANKLIVING, REQUEST_DODFBANKLIVING);
        }

        @Override
        public void cancel() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedCameraImage();
        }
    }

    /**
     * Photo counterpart; proceed asks with code 12 and cancel also ends in the camera-image denial
     * callback.
     */
    private static final class H5ContainerFragmentDoTakePhotoPermissionRequest implements PermissionRequest {
        private final WeakReference<H5ContainerFragment> weakTarget;

        private H5ContainerFragmentDoTakePhotoPermissionRequest(H5ContainerFragment target) {
            this.weakTarget = new WeakReference<H5ContainerFragment>(target);
        }

        @Override
        public void proceed() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_DOTAKEPHOTO, REQUEST_DOTAKEPHOTO);
        }

        @Override
        public void cancel() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedCameraImage();
        }
    }

    /**
     * Scan counterpart; proceed asks for CAMERA with code 11 and cancel reports the scan denial.
     */
    private static final class H5ContainerFragmentDoScanPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<H5ContainerFragment> weakTarget;

        private H5ContainerFragmentDoScanPermissionPermissionRequest(H5ContainerFragment target) {
            this.weakTarget = new WeakReference<H5ContainerFragment>(target);
        }

        @Override
        public void proceed() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_DOSCANPERMISSION, REQUEST_DOSCANPERMISSION);
        }

        @Override
        public void cancel() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedScan();
        }
    }

    /**
     * Location counterpart; proceed asks for the three location-related permissions with code 9
     * and cancel reports the location denial.
     */
    private static final class H5ContainerFragmentDoLocationNeedsPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<H5ContainerFragment> weakTarget;

        private H5ContainerFragmentDoLocationNeedsPermissionPermissionRequest(H5ContainerFragment target) {
            this.weakTarget = new WeakReference<H5ContainerFragment>(target);
        }

        @Override
        public void proceed() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_DOLOCATIONNEEDSPERMISSION, REQUEST_DOLOCATIONNEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            H5ContainerFragment target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDeniedLocation();
        }
    }
}
