/*
 * Shows a centered confirmation dialog with an optional title, a message, and cancel and confirm
 * buttons that report back through IOnButtonClickListener. The constructor stores the texts and
 * the listener. onCreate inflates dialog_ensure_tips, binds the views with ButterKnife and applies
 * those values, so setCancelText and setEnsureText take effect only if called before the dialog is
 * first created. Both buttons dismiss the dialog before notifying the listener, and show resizes
 * the window to wrap its content.
 */
package com.syvanix.unicloudplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvanix.unicloudplatform.R;

/**
 * 确认提示窗
 */

public class EnsureTipsDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvSure;
    Context mContext;
    private String content;
    private String title;
    private String cancelText;

    private String ensureText;

    public EnsureTipsDialog(@NonNull Context context, String title, String content,IOnButtonClickListener iOnButtonClickListener) {
        super(context, R.style.dialog_scale);
        mContext = context;
        this.content = content;
        this.title = title;
        this.iOnButtonClickListener = iOnButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ensure_tips);
        // Binding has to follow setContentView, since ButterKnife looks up the annotated ids in
        // the inflated layout.
        ButterKnife.bind(this);
        // A null or empty title hides the title view entirely.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }

        mTvContent.setText(content);

        // Null or empty custom labels keep the button text defined in the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            mTvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(ensureText)) {
            mTvSure.setText(ensureText);
        }

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies; with a null listener the button only closes the
                // dialog.
                dismiss();
                if (iOnButtonClickListener != null) {
                    iOnButtonClickListener.onCancelClick();
                }
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iOnButtonClickListener != null) {
                    iOnButtonClickListener.onSureClick();
                }
            }
        });
    }


    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * May be null; both click handlers check it before calling.
     */
    private IOnButtonClickListener iOnButtonClickListener;

    public void setEnsureText(String ensureText) {
        this.ensureText = ensureText;
    }

    public interface IOnButtonClickListener {
        void onCancelClick();

        void onSureClick();
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show(). Zero decor padding lets the wrapped
        // dialog size match its layout exactly.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);

    }
}
