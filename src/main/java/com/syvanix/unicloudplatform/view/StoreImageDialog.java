package com.syvanix.unicloudplatform.view;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.syvanix.unicloudplatform.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 底部弹窗：保存H5传来的图片（model 的 url）到相册。
 */
public class StoreImageDialog extends BottomDialog {
    @BindView(R.id.tv_save_pic)
    TextView tvSave;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private Activity activity;
    private UIRequestModel model;

    public StoreImageDialog(Activity activity, UIRequestModel model) {
        super(activity);
        this.activity = activity;
        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_image);
        ButterKnife.bind(this);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                savePicture(model.getUrl());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 下载图片到 Pictures 目录，并通知相册扫描
     */
    private void savePicture(String url) {
        if (TextUtils.isEmpty(url)) {
            toast("图片地址为空");
            return;
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toast("图片保存失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    dir.mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(response.body().bytes());
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    toast("图片保存失败");
                    return;
                } finally {
                    response.close();
                }
                MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
                toast("图片已保存至" + file.getPath());
            }
        });
    }

    private void toast(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomToast.showToast(activity, msg);
            }
        });
    }
}
