package com.syvanix.unicloudplatform.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;

/**
 * 首次启动的隐私政策弹窗：同意后记录 privacy_show=1 并回调；不同意则退出应用。
 */
public class PrivacyDialog extends DialogFragment {

    private OnClickAgreedListener onClickAgreedListener;

    public void setOnClickAgreedListener(OnClickAgreedListener onClickAgreedListener) {
        this.onClickAgreedListener = onClickAgreedListener;
    }

    public interface OnClickAgreedListener {
        void agereeClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_scale);
        // 必须选择同意或不同意
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy, container, false);
        TextView tvContent = view.findViewById(R.id.tv_privacy_content);
        String content = getString(R.string.privacy_content);
        SpannableString spannable = new SpannableString(content);
        setLink(spannable, content, "《服务协议》", AppConstans.CustomPath.H5_XIEYI);
        setLink(spannable, content, "《隐私政策》", AppConstans.CustomPath.H5_YINSI);
        tvContent.setText(spannable);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.tv_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putString(AppConstans.PRIVACY_SHOW, "1");
                if (onClickAgreedListener != null) {
                    onClickAgreedListener.agereeClick();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不同意无法使用，关闭启动页和其下的首页
                dismiss();
                getActivity().finishAffinity();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * 点击《…》打开对应的H5协议页
     */
    private void setLink(SpannableString spannable, String content, String name, final String url) {
        int start = content.indexOf(name);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/ui/h5container")
                        .withString("appUrl", url)
                        .withBoolean("isHideTitle", true)
                        .navigation();
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
