package com.syvanix.unicloudplatform.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.syvanix.unicloudplatform.R;

/**
 * 全屏扫码窗：扫到二维码后回调结果并关闭。
 */
public class ScanDialog extends Dialog implements QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.toolbar_back)
    LinearLayout toolbar_back;
    @BindView(R.id.flash_on)
    ImageView flash_on;
    @BindView(R.id.flash_off)
    ImageView flash_off;

    private IOnScanResult iOnScanResult;

    public ScanDialog(Activity activity, IOnScanResult iOnScanResult) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.iOnScanResult = iOnScanResult;
    }

    public interface IOnScanResult {
        void onScanResult(String result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan);
        ButterKnife.bind(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        zxingview.setDelegate(this);

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 闪光灯：flash_on 打开，flash_off 关闭，两个按钮轮流显示
        flash_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zxingview.openFlashlight();
                flash_on.setVisibility(View.GONE);
                flash_off.setVisibility(View.VISIBLE);
            }
        });
        flash_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zxingview.closeFlashlight();
                flash_off.setVisibility(View.GONE);
                flash_on.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // onStop runs on dismiss: release the camera
        zxingview.stopCamera();
        zxingview.onDestroy();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        iOnScanResult.onScanResult(result);
        dismiss();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // 可能在 onStart 中回调，此时 dismiss 无效：只提示，由返回键关闭
        CustomToast.showToast(getContext(), "打开相机出错");
    }
}
