// Stand-in for BGAQRCode's QRCodeView (not served): only the members this app calls.
// Bitmaps are decoded for real (see ZXingView); the camera is a device this stand-in does not drive.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    private static final String TAG = "QRCodeView";

    public interface Delegate {
        /** Heard only for a decoded code: a frame without one says nothing, and scanning goes on. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        Log.i(TAG, "startCamera: no camera preview in this stand-in");
    }

    public void startSpotAndShowRect() {
        Log.i(TAG, "startSpotAndShowRect: no camera frames to spot in this stand-in");
    }

    public void stopCamera() {
        Log.i(TAG, "stopCamera: no camera to stop");
    }

    public void openFlashlight() {
        Log.i(TAG, "openFlashlight: no flashlight in this stand-in");
    }

    public void closeFlashlight() {
        Log.i(TAG, "closeFlashlight: no flashlight in this stand-in");
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Decodes a bitmap off the main thread; the delegate hears the result on the main thread.
     * The app does not call it: it is where a camera frame comes in (the tests hand one over).
     */
    public void decodeQRCode(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = processBitmapData(bitmap);
                if (result != null) {
                    postResult(result);
                }
            }
        }, "qrcode-decode").start();
    }

    private void postResult(final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    /** The decoded text, or null when the bitmap holds no code. */
    protected abstract String processBitmapData(Bitmap bitmap);
}
