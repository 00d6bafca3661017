/*
 * Builds a dialog from the alert_dialog layout. Chained setters fill the fields, and onCreate
 * copies them into the views once. The progress type shows only the progress view and hides the
 * button row, while every other type value shows the title, content and buttons in the same way.
 * Both buttons call onClick, which passes the dialog to the matching listener or dismisses it when
 * no listener is set.
 */
package com.ralvelor.platform.uikit.sweetalertdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralvelor.platform.uikit.R;

/**
 * 提示对话框：普通/警告类型显示标题、内容与按钮；加载类型只显示进度圈
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Only PROGRESS_TYPE is ever compared in this class, so NORMAL_TYPE and WARNING_TYPE produce
     * the same layout.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final int mAlertType;
    private String mTitleText;
    private String mContentText;
    private String mCancelText;
    private String mConfirmText;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        mAlertType = alertType;
        // Window features must be requested before content is set, so this runs in the
        // constructor, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        // Replaces the window's default background so that only what the layout itself draws is
        // visible around the dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleTextView = findViewById(R.id.title_text);
        TextView contentTextView = findViewById(R.id.content_text);
        Button cancelButton = findViewById(R.id.cancel_button);
        Button confirmButton = findViewById(R.id.confirm_button);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        boolean progress = mAlertType == PROGRESS_TYPE;
        findViewById(R.id.progress).setVisibility(progress ? View.VISIBLE : View.GONE);
        findViewById(R.id.button_layout).setVisibility(progress ? View.GONE : View.VISIBLE);
        showText(titleTextView, mTitleText);
        showText(contentTextView, mContentText);
        // 设置了取消文字时才显示取消按钮
        if (mCancelText != null) {
            cancelButton.setText(mCancelText);
            cancelButton.setVisibility(View.VISIBLE);
        }
        // A null confirm text leaves the button with whatever text the layout gives it.
        if (mConfirmText != null) {
            confirmButton.setText(mConfirmText);
        }
    }

    /**
     * 以下设置在 show 之前调用
     */
    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /**
     * 没有设置监听时点击按钮直接关闭对话框
     */
    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener, so any id other than cancel_button means
        // the confirm button. When a listener is set, closing the dialog is up to that listener.
        OnSweetClickListener listener = v.getId() == R.id.cancel_button ? mCancelClickListener : mConfirmClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        // Null and empty text both hide the view. For example, a dialog with only content set
        // shows no blank title row.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
