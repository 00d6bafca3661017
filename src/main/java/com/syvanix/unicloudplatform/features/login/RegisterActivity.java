/*
 * Collects a phone number and an SMS code, then hands them to RegisterPresenter: the code button
 * asks the presenter to send a code after the user confirms the number, and the next button asks
 * it to check the code. The type extra picks the page title and is sent to the server as the
 * check's kind. The presenter reports back through the IRegisterView callbacks: a toast plus a
 * countdown once a code is sent, navigation to /ui/resetpwd once the code checks out, or an
 * already-registered dialog. Text watchers on both fields keep the next button enabled only while
 * both fields hold text.
 */
package com.syvanix.unicloudplatform.features.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
import com.syvanix.unicloudplatform.features.login.presenter.RegisterPresenter;
import com.syvanix.unicloudplatform.features.login.view.IRegisterView;
import com.syvanix.unicloudplatform.utils.CheckStringUtils;
import com.syvanix.unicloudplatform.utils.CountDownUtil;
import com.syvanix.unicloudplatform.view.CustomToast;
import com.syvanix.unicloudplatform.view.EnsureTipsDialog;

/**
 * 注册跟找回密码页面,根据传来的type分别做展示
 *
 */
@Route(path = "/ui/register")
public class RegisterActivity extends BaseMvpActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

    @BindView(R.id.et_account)
    BHEditText etAccount;
    @BindView(R.id.et_code)
    BHEditText etCode;
    @BindView(R.id.rtv_next)
    RoundTextView rtvNext;
    @BindView(R.id.rtv_getcode)
    RoundTextView rtvCode;
    @BindView(R.id.rtv_count_getcode)
    RoundTextView rtvCountCode;
    @BindView(R.id.line_account)
    View line_account;
    @BindView(R.id.line_code)
    View line_code;
    /**
     * Filled from the route extra named "type". 0 and 1 pick the title, any other value leaves the
     * title unset. The same value is sent as the check kind ("0" or "1") and passed on to the next
     * page.
     */
    @Autowired(name = "type")
    int type;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_register;
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    public RegisterPresenter createPrenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        // For example, type 1 sets the title "忘记密码". Type 0 sets "注册账户".
        if (type == 0) {
            setTitle("注册账户");
        } else if (type == 1) {
            setTitle("忘记密码");
        }
        initUI();
        // These are the two buttons that dealClickAction switches on by view id.
        setSomeOnClickListeners(rtvNext, rtvCode);
    }

    private void initUI() {
        // Brings up the phone-number keypad for the account field.
        etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        addTextListener(etAccount, etCode);
        // The button stays disabled until changeLoginState sees text in both fields.
        rtvNext.setEnabled(false);
    }

    /**
     * 为输入框添加文字变化及焦点变化监听
     *
     * @param editTextList
     */
    private void addTextListener(EditText... editTextList) {

        // Both fields get the same watcher and the same focus listener. The focus switch only
        // knows et_account and et_code, so a field with any other id would change no underline.
        for (EditText editText : editTextList) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Runs on every change in either field, so the button state always reflects
                    // the current contents of both fields.
                    changeLoginState();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Switches the matching underline to the selected color while the field has
                    // focus and back to the unselected color when it loses focus.
                    switch (view.getId()) {
                        case R.id.et_account:
                            if (b) {
                                line_account.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.color_edit_selected_line));
                            } else {
                                line_account.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.color_edit_no_selected_line));
                            }
                            break;
                        case R.id.et_code:
                            if (b) {
                                line_code.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.color_edit_selected_line));
                            } else {
                                line_code.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.color_edit_no_selected_line));
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * 验证码按钮及下一步按钮的文字颜色改变
     */
    private void changeLoginState() {
        // Only recolors the code button and never disables it, so the click handler has to do its
        // own check. The text is not trimmed, so a field holding only spaces still counts as
        // filled.
        if (!TextUtils.isEmpty(etAccount.getText().toString())) {
            rtvCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            rtvCode.getDelegate().setStrokeColor(getResources().getColor(R.color.color_edit_selected_line));
            rtvCode.setTextColor(getResources().getColor(R.color.color_edit_selected_line));
        } else {
            rtvCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            rtvCode.getDelegate().setStrokeColor(getResources().getColor(R.color.color_text_little_gray));
            rtvCode.setTextColor(getResources().getColor(R.color.color_text_little_gray));
        }

        // Also untrimmed: an account of "  " with code "1" enables the button, and the click is
        // then stopped by the phone check in dealClickAction.
        if (!TextUtils.isEmpty(etAccount.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString())) {
            rtvNext.setEnabled(true);
            rtvNext.getDelegate().setBackgroundColor(Color.parseColor("#C4170A"));
        } else {
            rtvNext.setEnabled(false);
            rtvNext.getDelegate().setBackgroundColor(Color.parseColor("#979797"));
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.rtv_getcode:
                // An empty trimmed number is ignored without feedback. A number that fails
                // checkPhoneNum gets the tips_phone toast. Only a valid number opens the confirm
                // dialog, which shows the number.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    // 手机号为空时不做处理
                } else if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                } else {
                    new EnsureTipsDialog(this, getResources().getString(R.string.tips_ensure_phone), getResources().getString(R.string.tips_ensure_phone_content) + etAccount.getText().toString().trim(), new EnsureTipsDialog.IOnButtonClickListener() {
                        @Override
                        public void onSureClick() {
                            // The field is read again when Sure is tapped. Cancel sends nothing.
                            getPresenter().getSmsCode(etAccount.getText().toString().trim());
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    }).show();
                }
                break;
            //下一步
            case R.id.rtv_next:
                //验证该手机号+验证码是否可以跳转下一页
              if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                } else if (etCode.getText().toString().trim().length() != 4) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_code));
                } else {
                    // type is turned into a string, so type 1 is sent as kind "1".
                    getPresenter().checkSmsCode(etAccount.getText().toString().trim(), etCode.getText().toString().trim(), type + "");
                }
                break;
        }
    }

    @Override
    public void onNetError() {
        // Every network failure shows the same generic unknow_error text. onFailed shows the
        // server's message unchanged.
        CustomToast.showToast(RegisterActivity.this, getResources().getString(R.string.unknow_error));
    }

    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(RegisterActivity.this, msg);
    }

    @Override
    public void onGetSmsSuccess() {
        // Runs only after the server accepts the send request. Both code buttons are handed to
        // CountDownUtil with the shared timing constants.
        CustomToast.showToast(RegisterActivity.this, getResources().getString(R.string.sms_push));
        //开始倒计时
        new CountDownUtil(RegisterActivity.this, rtvCountCode, rtvCode, AppConstans.COUNT_DOWN_TIME, AppConstans.COUNT_DOWN_STEP_TIME).start();
    }

    @Override
    public void onCheckSuccess() {
        // Opens the next page for result with request code 1112. onActivityResult checks only the
        // result code, never this request code.
        ARouter.getInstance().build("/ui/resetpwd").
                withString("phone", etAccount.getText().toString().trim()).
                withString("code", etCode.getText().toString().trim()).
                withInt("type", type).navigation(this, 1112);
    }

    @Override
    public void onHasRegister() {
        // Go to login returns result 112 with the phone to this page's caller and closes the page.
        // Re-enter clears both fields, and the text watchers then disable the next button again.
        EnsureTipsDialog dialog = new EnsureTipsDialog(this, "", "该手机号已注册，\n请前往登录页登录", new EnsureTipsDialog.IOnButtonClickListener() {
            @Override
            public void onSureClick() {
                Intent intent = new Intent();
                intent.putExtra("phone", etAccount.getText().toString().trim());
                setResult(112, intent);
                finish();
            }

            @Override
            public void onCancelClick() {
                etAccount.setText("");
                etCode.setText("");
            }
        });
        dialog.setCancelText("重新输入");
        dialog.setEnsureText("去登录");
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1111 from any page started here is passed on and closes this page too. Other results keep it open.
        if (resultCode == 1111) {
            setResult(1111);
            finish();
        }
    }
}
