/*
 * Collects a new password twice and submits it as a registration when type is 0 or as a password
 * reset when type is 1; the type, phone and code arrive through ARouter-injected extras. Both
 * fields share one input filter and watchers that enable the submit button only when both hold
 * text. A click then checks the password rule and the match before calling ReSetpwdPresenter.
 * Success opens the tips route with request code 1112, and a 1111 result from there is passed back
 * to the caller before this screen closes.
 */
package com.syvanix.unicloudplatform.features.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.socks.library.KLog;
import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
import com.syvanix.unicloudplatform.features.login.presenter.ReSetpwdPresenter;
import com.syvanix.unicloudplatform.features.login.view.IReSetpwdView;
import com.syvanix.unicloudplatform.utils.CheckStringUtils;
import com.syvanix.unicloudplatform.view.CustomToast;

@Route(path = "/ui/resetpwd")
public class ReSetpwdActivity extends BaseMvpActivity<IReSetpwdView, ReSetpwdPresenter> implements IReSetpwdView {

    @BindView(R.id.et_pass)
    BHEditText etPass;
    @BindView(R.id.et_enpass)
    BHEditText etEnpass;
    @BindView(R.id.rtv_over)
    RoundTextView rtvOver;
    @BindView(R.id.line_pass)
    View line_pass;
    @BindView(R.id.line_en_pass)
    View line_en_pass;
    /**
     * Phone and code are passed unchanged to the presenter on submit.
     */
    @Autowired(name = "phone")
    String phone;
    @Autowired(name = "code")
    String code;
    /**
     * Picks both the title and the presenter call: 0 sets a password and registers, 1 resets. Any
     * other value leaves the default title, and submit then does nothing after validation.
     */
    @Autowired(name = "type")
    int type;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_resetpwd;
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    public ReSetpwdPresenter createPrenter() {
        return new ReSetpwdPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);

        initUI();
        setSomeOnClickListeners(rtvOver);
    }

    private void initUI() {
        if (type == 0) {
            setTitle("设置密码");
        } else if (type == 1) {
            setTitle("重置密码");
        }

        addTextListener(etEnpass, etPass);
        // Starts disabled, and a disabled view gets no clicks, so dealClickAction runs only after
        // both fields hold text.
        rtvOver.setEnabled(false);
    }

    private void addTextListener(EditText... editTexts) {
        // One filter instance is shared by both fields. It returns "" to drop the whole inserted
        // chunk when it fails the letters-or-numbers check, and null to accept the chunk as typed.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!CheckStringUtils.checkLettersOrNumbers(source.toString())) {
                    return "";
                } else {
                    return null;
                }
            }
        };

        for (EditText editText : editTexts) {
            editText.setFilters(new InputFilter[]{filter});
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Each edit in either field re-evaluates the button.
                    changeButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Switches on the view id, so the same listener colors the underline of
                    // whichever field it is attached to.
                    switch (v.getId()) {
                        case R.id.et_pass:
                            if (hasFocus) {
                                line_pass.setBackgroundColor(getResources().getColor(R.color.color_edit_selected_line));
                            } else {
                                line_pass.setBackgroundColor(getResources().getColor(R.color.color_edit_no_selected_line));
                            }
                            break;
                        case R.id.et_enpass:
                            if (hasFocus) {
                                line_en_pass.setBackgroundColor(getResources().getColor(R.color.color_edit_selected_line));
                            } else {
                                line_en_pass.setBackgroundColor(getResources().getColor(R.color.color_edit_no_selected_line));
                            }
                            break;
                    }

                }
            });
        }
    }

    /**
     * The enabled flag and the background change together: if either field is empty the button is
     * disabled, and if both are filled it is enabled. No rule or match check happens here.
     */
    private void changeButtonState() {
        if (TextUtils.isEmpty(etPass.getText().toString()) || TextUtils.isEmpty(etEnpass.getText().toString())) {
            rtvOver.setEnabled(false);
            rtvOver.getDelegate().setBackgroundColor(Color.parseColor("#979797"));
        } else {
            rtvOver.setEnabled(true);
            rtvOver.getDelegate().setBackgroundColor(Color.parseColor("#C4170A"));
        }
    }

    @Override
    protected void dealClickAction(View v) {
        KLog.d("onClickListener");
        switch (v.getId()) {
            case R.id.rtv_over:
                // Both entries must pass checkPass before they are compared, so a rule failure is
                // reported ahead of a mismatch.
                if (!CheckStringUtils.checkPass(etPass.getText().toString().trim())) {
                    CustomToast.showToast(ReSetpwdActivity.this, getResources().getString(R.string.tips_pass_rule_login));
                    return;
                }
                if (!CheckStringUtils.checkPass(etEnpass.getText().toString().trim())) {
                    CustomToast.showToast(ReSetpwdActivity.this, getResources().getString(R.string.tips_pass_rule_login));
                    return;
                }
                // The comparison uses trimmed text, so "pass1 " and "pass1" count as equal. The
                // trimmed confirm value is what gets submitted.
                if (!etPass.getText().toString().trim().equals(etEnpass.getText().toString().trim())) {
                    CustomToast.showToast(ReSetpwdActivity.this, getResources().getString(R.string.tips_pass_ensure));
                    return;
                }
                if (type == 0) {
                    getPresenter().doRegister(phone, etEnpass.getText().toString().trim(), code);
                } else if (type == 1) {
                    getPresenter().doReset(phone, etEnpass.getText().toString().trim(), code);
                }
                break;
        }
    }

    @Override
    public void onRegistSuccess() {
        // The registration path opens tips page 4 and the reset path opens page 1; both use
        // request code 1112.
        ARouter.getInstance()
                .build("/ui/tips")
                .withInt("tipsPage", 4)
                .navigation(ReSetpwdActivity.this, 1112);
    }

    @Override
    public void onRestpwdSuccess() {
        //    重置密码
        ARouter.getInstance()
                .build("/ui/tips")
                .withInt("tipsPage", 1)
                .navigation(ReSetpwdActivity.this, 1112);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1111 is acted on, and requestCode is not checked. The code is relayed
        // unchanged, so the screen that opened this one receives 1111 as well.
        if (resultCode == 1111) {
            setResult(1111);
            finish();
        }
    }

    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(ReSetpwdActivity.this, msg);
    }

    @Override
    public void onNetError() {
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }
}
