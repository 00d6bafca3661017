package com.syvanix.unicloudplatform.utils.download;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.syvanix.unicloudplatform.R;

/**
 * 版本更新弹框："立即更新"开始下载并显示进度，下载完成后按钮变为"立即安装"。
 * 强制更新时没有关闭按钮，也不能返回键关闭。
 */
public class DownLoadDialog extends Dialog implements View.OnClickListener {

    private final OnUpdateClick onUpdateClick;
    private final TextView tvUpdate;
    private final TextView tvClose;
    private final NumberProgressBar progressBar;
    private boolean isDownloaded;

    public DownLoadDialog(Context context, AppUpdateBean appUpdateBean, OnUpdateClick onUpdateClick) {
        super(context, R.style.dialog_scale);
        this.onUpdateClick = onUpdateClick;
        setContentView(R.layout.dialog_download);
        TextView tvTitle = findViewById(R.id.download_title);
        TextView tvInfo = findViewById(R.id.download_info);
        progressBar = findViewById(R.id.download_progress);
        tvUpdate = findViewById(R.id.download_btn_update);
        tvClose = findViewById(R.id.download_btn_close);

        tvTitle.setText(appUpdateBean.getUpdateTitle());
        tvInfo.setText(appUpdateBean.getUpdateInfo());
        tvInfo.setMovementMethod(new ScrollingMovementMethod());
        tvUpdate.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        boolean constraint = appUpdateBean.isConstraint();
        tvClose.setVisibility(constraint ? View.GONE : View.VISIBLE);
        setCancelable(!constraint);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v == tvClose) {
            dismiss();
        } else if (isDownloaded) {
            onUpdateClick.onDoInstall();
        } else {
            // 下载中按钮不可再点
            tvUpdate.setEnabled(false);
            tvUpdate.setText(R.string.download_loading);
            progressBar.setVisibility(View.VISIBLE);
            onUpdateClick.setUpdate(progressBar);
        }
    }

    /**
     * 下载完成：按钮改为安装
     */
    public void changeBtn() {
        isDownloaded = true;
        tvUpdate.setEnabled(true);
        tvUpdate.setText(R.string.download_install);
    }

    public interface OnUpdateClick {
        void setUpdate(NumberProgressBar mProgressBar);

        void onDoInstall();
    }
}
