package com.syvanix.unicloudplatform.features.setting;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
import com.syvanix.unicloudplatform.features.setting.presenter.ChangeNickPresenter;
import com.syvanix.unicloudplatform.features.setting.view.IChangeNickView;
import com.syvanix.unicloudplatform.view.CustomToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/ui/change_nick")
public class ChangeNickActivity extends BaseMvpActivity<IChangeNickView, ChangeNickPresenter> implements IChangeNickView {
    @BindView(R.id.et_nick)
    EditText et_nick;
    @Autowired(name = "nickName")
    String nickName;

    @Override
    public ChangeNickPresenter createPrenter() {
        return new ChangeNickPresenter();
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    protected void initializeViewsAndData() {
        setNeedChangeStatusBarColor(true);
        setStatusBarColor(R.color.white);
        provideNormalToobar();
        setTitle("修改昵称");
        getToolbarHelper().enableBack(this);
        getToolbarHelper().initToolbarRightTextBtn(R.string.address_save, this);
        TextView tvRight = getToolbarHelper().getToolbar().findViewById(R.id.toolbar_right_text_btn);
        tvRight.setTextColor(getResources().getColor(R.color.color_toptitle_blue));
        et_nick.setText(nickName);
        et_nick.setSelection(nickName.length());
        checkEmoj();
        setSomeOnClickListeners();
    }

    //禁止输入表情
    private void checkEmoj() {
        InputFilter emojiFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                int remain = 12 - (dest.length() - (dend - dstart));
                if (remain < end - start) {
                    ActivityUtils.toast(ChangeNickActivity.this,"最多只能输入12个字");
                }
                if (remain <= 0) {
                    return "";
                }
                if (remain >= end - start) {
                    if (matcher.find()) {
                        ActivityUtils.toast(ChangeNickActivity.this,"不支持输入表情！");
                        return "";
                    } else {
                        return null;
                    }
                } else if (matcher.find()) {
                    ActivityUtils.toast(ChangeNickActivity.this,"不支持输入表情！");
                    return "";
                } else {
                    return source.subSequence(start, start + remain);
                }
            }
        };

        et_nick.setFilters(new InputFilter[]{emojiFilter});
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_change_nick;
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_text_btn:
                String nickName = et_nick.getText().toString().trim();
                if(TextUtils.isEmpty(nickName)) {
                    CustomToast.showToast(this,"昵称不能为空");
                    return;
                }
                getPresenter().changeNick(nickName);
                break;

        }
    }

    @Override
    public void changeNickSuccess() {
        onBackPressed();
    }
}
