/*
 * Drives the password login screen. Two text watchers and the agreement checkbox all feed into
 * changeLoginState, which recolors the login button and sets isCanLogin. The click handler checks
 * that flag before it validates the input and hands the trimmed credentials to LoginPresenter.
 * Results come back through the ILoginView callbacks, which either toast a message or, on success,
 * broadcast a LoginEvent and close the screen. Register and forgot-password both open the same
 * route with a different type and request code 111, and onActivityResult looks only at the
 * returned result code.
 */
package com.syvanix.unicloudplatform.features.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.base.BaseMvpActivity;
import com.syvanix.unicloudplatform.events.LoginEvent;
import com.syvanix.unicloudplatform.features.login.presenter.LoginPresenter;
import com.syvanix.unicloudplatform.features.login.view.ILoginView;
import com.syvanix.unicloudplatform.utils.CheckStringUtils;
import com.syvanix.unicloudplatform.view.CustomToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through ARouter at "/ui/login". The screen finishes once a LoginEvent arrives, its own
 * login succeeds or the register/reset chain returns 1111.
 */
@Route(path = "/ui/login")
public class LoginActivity_bh extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {
    @BindView(R.id.btn_login)
    RoundTextView btnLogin;
    @BindView(R.id.et_account)
    BHEditText etAccount;
    @BindView(R.id.et_pass)
    BHEditText etPassword;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.line_account)
    View line_account;
    @BindView(R.id.line_pass)
    View line_pass;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_argee)
    TextView tv_argee;


    /**
     * Holds what the last changeLoginState call found: a non-empty account, a non-empty password
     * and a checked agreement box. It starts false, so login taps do nothing until an edit or a
     * checkbox toggle satisfies all three.
     */
    private boolean isCanLogin;
    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_login_bh;
    }

    @Override
    public LoginPresenter createPrenter() {
        return new LoginPresenter();
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        setSomeOnClickListeners(btnLogin, fl_back,tv_argee,tv_register,tv_forget);
    }

    private void initUI() {
        addTextListener(etAccount, etPassword);

        // An InputFilter returning "" discards the whole inserted chunk, and returning null
        // accepts it unchanged. A paste that fails the letters-or-numbers check is therefore
        // dropped entirely, not just stripped of its bad characters. Only the password field gets
        // this filter; the account field accepts any text.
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
        etPassword.setFilters(new InputFilter[]{filter});

        // Toggling the agreement box re-evaluates the button state just as typing does, so
        // unchecking it after filling both fields disables login again.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeLoginState();
            }
        });
    }

    /**
     * Attaches the same pair of listeners to every field passed in. The focus listener switches on
     * the view id, so a field whose id is neither et_account nor et_pass would get no underline
     * change.
     */
    private void addTextListener(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Runs on every insertion or deletion in either field, so the button always
                    // reflects the current text of both.
                    changeLoginState();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The underline under the focused field takes the selected color and reverts
                    // to the unselected color when focus leaves.
                    switch (v.getId()) {
                        case R.id.et_account:
                            if (hasFocus) {
                                line_account.setBackgroundColor(getResources().getColor(R.color.color_edit_selected_line));
                            } else {
                                line_account.setBackgroundColor(getResources().getColor(R.color.color_edit_no_selected_line));
                            }
                            break;
                        case R.id.et_pass:
                            if (hasFocus) {
                                line_pass.setBackgroundColor(getResources().getColor(R.color.color_edit_selected_line));
                            } else {
                                line_pass.setBackgroundColor(getResources().getColor(R.color.color_edit_no_selected_line));
                            }
                            break;
                    }

                }
            });
        }
    }

    /**
     * Enables login only when both fields are non-empty and the box is checked. The test uses
     * untrimmed text, so an account of three spaces still enables the button; dealClickAction
     * trims it and rejects it later. Both branches set the color and the flag together, so the
     * color always matches isCanLogin.
     */
    private void changeLoginState() {
        if (!TextUtils.isEmpty(etAccount.getText().toString()) && !TextUtils.isEmpty(etPassword.getText
            ().toString()) && cbAgree.isChecked()) {
            btnLogin.getDelegate().setBackgroundColor(Color.parseColor("#C4170A"));
            isCanLogin = true;
        } else {
            btnLogin.getDelegate().setBackgroundColor(Color.parseColor("#979797"));
            isCanLogin = false;
        }
    }

    /**
     * Runs on the main thread for each LoginEvent delivered to this screen, including the one that
     * onLoginSuccess posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent loginEvent) {
        //登录成功
        finish();
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Taps while the button is inactive are ignored silently, with no toast.
                if(!isCanLogin) return;
                // Checked after trimming: for example, "   " passes changeLoginState but fails
                // here and shows the phone tip.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                    return;
                }
                // The password must pass CheckStringUtils.checkPass on its trimmed text; if it
                // fails, the rule tip is shown and no request is sent.
                if (!CheckStringUtils.checkPass(etPassword.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_pass_rule_login));
                    return;
                }
                    //密码登录
                    getPresenter().doPWDLogin(this, etAccount.getText().toString().trim(), etPassword.getText()
                        .toString().trim());

                break;
            case R.id.tv_register:
                //注册
                if(!cbAgree.isChecked()){
                    CustomToast.showToast(LoginActivity_bh.this, "请阅读并同意本平台服务协议");
                    return;
                }
                // Type 0 selects the registration flow. Request code 111 is shared with
                // forgot-password, so the two results can be told apart only by result code.
                ARouter.getInstance().build("/ui/register")
                        .withInt("type",0)
                        .navigation(this,111);
                break;
            case R.id.fl_back:
                onBackPressed();
                break;
            // Same route and request code as registration, but with type 1.
            case R.id.tv_forget:
                //忘记密码
                ARouter.getInstance().build("/ui/register")
                        .withInt("type",1)
                        .navigation(this,111);
                break;
            // Opens the service agreement in the web container without a request code, so no
            // result comes back here. The string flags pass "0" for the login and real-name
            // options, and the title is hidden.
            case R.id.tv_argee:
                //服务协议
                ARouter.getInstance()
                        .build("/ui/h5container")
                        .withInt("type",0)
                        .withString("appName","服务协议")
                        .withString("appId","0")
                        .withString("appUrl","https://www.portal.example/mobile/index.html#/agreement/service")
                        .withString("appIcon","")
                        .withString("isNeedAuth", "0") //是否需要实名认证
                        .withString("isNeedLogin", "0")
                        .withBoolean("isHideTitle", true)
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is never examined, so every returning screen shares these checks. A 112
        // result must carry data with a "phone" extra, because data is read directly.
        super.onActivityResult(requestCode, resultCode, data);
        // 112: the phone is already registered, "去登录" hands it back; 1111: the register/reset chain is done
        if (resultCode == 112) etAccount.setText(data.getStringExtra("phone"));
        if (resultCode == 1111) finish();
    }

    @Override
    public void onLoginSuccess() {
        // The LoginEvent is posted before the delayed finish is scheduled. The Handler is bound to
        // the calling thread's looper and calls finish 100 ms later.
        EventBus.getDefault().post(new LoginEvent());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(this, getResources().getString(R.string.sms_push));
    }

    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(this, msg);
    }

    @Override
    public void onLoginError(String msg) {
        CustomToast.showToast(this, msg);
    }

    @Override
    public void onNetError() {
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }

    /**
     * Left empty, so a need-login callback has no effect on this screen.
     */
    @Override
    public void onNeedLogin() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
