/*
 * Second registration step: it collects a password, a four-character SMS code and an optional
 * invite code, then registers and logs in. initialize reads phone, name, card and id-number extras
 * from the host activity's intent. It also reports step 1 to a RegisterCardIdentifyActivity host,
 * and it keeps the next button tied to whether the password and code fields are filled. A tap on
 * the code button requests an SMS unless a countdown is running. finishActivity logs in with the
 * same phone and password and ends the activity with result 20002, or opens /ui/login if the login
 * fails.
 */
package com.syvanix.unicloudplatform.features.register.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.features.register.RegisterCardIdentifyActivity;
import com.syvanix.unicloudplatform.features.register.presenter.RegisterCardIdentify2Presenter;
import com.syvanix.unicloudplatform.features.register.view.IRegisterCardIdentify2View;
import com.syvanix.unicloudplatform.utils.CheckStringUtils;
import com.syvanix.unicloudplatform.utils.LoginUtils;
import com.syvanix.unicloudplatform.view.CustomToast;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 完善信息
 */
public class RegisterCardIdentify2Fragment extends MvpFragment<IRegisterCardIdentify2View, RegisterCardIdentify2Presenter> implements IRegisterCardIdentify2View {
    @BindView(R.id.et_invite)
    EditText et_invite;
    @BindView(R.id.et_pass)
    EditTextField et_pass;
    @BindView(R.id.iv_en_pass_eye)
    ImageView iv_en_pass_eye;
    @BindView(R.id.fl_en_pass_visible)
    FrameLayout fl_en_pass_visible;
    @BindView(R.id.tv_code)
    RoundTextView tvCode;
    @BindView(R.id.et_valid_date)
    EditText etValidDate;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Progress dialog shown when registration starts or a check succeeds, and dismissed by
     * finishLoading or by either login callback.
     */
    SweetAlertDialog sweetAlertDialog;
    /**
     * These four values are copied once from the intent extras in initialize and are sent
     * unchanged with the register and login requests.
     */
    private String phone;
    private String name;
    private String bankId;
    private String idCard;
    /**
     * 是否正在倒计时
     */
    private boolean isCounting;
    /**
     * Kept so a restarted countdown or onDestroy can stop the running timer.
     */
    private Subscription timerSubscribe;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_register_bank_identification2;
    }

    @Override
    protected void initialize() {
        sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // The extras must carry extra_phone, extra_name, extra_card and extra_idcard; getForm
        // returns this same bundle.
        Bundle bundle = getActivity().getIntent().getExtras();
        phone = bundle.getString("extra_phone");
        name = bundle.getString("extra_name");
        bankId = bundle.getString("extra_card");
        idCard = bundle.getString("extra_idcard");
        // The switch in dealClickAction handles exactly these three view ids.
        setSomeOnClickListeners(btnNext, tvCode, fl_en_pass_visible);
        //更新Activity 步骤显示
        FragmentActivity activity = getActivity();
        if (activity instanceof RegisterCardIdentifyActivity) {
            ((RegisterCardIdentifyActivity) activity).getPresenter().currentStepChange(1);
        }
        //动态修改下一步按钮
        addEditTextChange(et_pass, etValidDate);
    }

    /**
     * Each keystroke in any of the given fields re-evaluates the next button.
     */
    private void addEditTextChange(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    changeNextBtn();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Enabled only when both trimmed fields are non-empty; for example, a password of three spaces
     * counts as empty and keeps the button disabled.
     */
    private void changeNextBtn() {
        if (TextUtils.isEmpty(et_pass.getText().toString().trim())
                || TextUtils.isEmpty(etValidDate.getText().toString().trim())){
            btnNext.setEnabled(false);
        }else {
            btnNext.setEnabled(true);
        }
    }


    @Override
    protected void fetchData() {

    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    public RegisterCardIdentify2Presenter createPresenter() {
        return new RegisterCardIdentify2Presenter();
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                if (isCounting)
                    return;
                getPresenter().sendCode(phone);
                break;
            case R.id.btn_next:
                // The trimmed code must have exactly 4 characters, so "123" or "12345" is rejected
                // before the password rule is checked.
                if (etValidDate.getText().toString().trim().length() != 4) {
                    CustomToast.showToast(getActivity(), getResources().getString(R.string.tips_code));
                    return;
                }
                if (!CheckStringUtils.checkPass(et_pass.getText().toString().trim())) {
                    CustomToast.showToast(getActivity(), getResources().getString(R.string.tips_pass_rule_login));
                    return;
                }
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.show();
                }
                // Arguments go in the order name, id number, phone, card, password, code, invite;
                // the invite code may be an empty string.
                getPresenter().doRegister(name, idCard, phone, bankId, et_pass.getText().toString().trim(),
                        etValidDate.getText().toString().trim(), et_invite.getText().toString().trim());
                break;
            case R.id.fl_en_pass_visible:
                //如果密码不可见
                if (et_pass.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    iv_en_pass_eye.setBackgroundResource(R.drawable.img_pass_visible);
                    et_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_en_pass_eye.setBackgroundResource(R.drawable.img_pass_invisible);
                    et_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type change.
                et_pass.setSelection(et_pass.getText().toString().length());
                break;
        }
    }

    @Override
    public void finishActivity() {
        // Logs in with the phone from the extras and the same trimmed password that was just
        // registered.
        new LoginUtils(getActivity(), new LoginUtils.ILoginResultListener() {
            @Override
            public void onLoginSuccess() {
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.dismiss();
                }
                // Result code 20002 tells the starting activity that registration ended in a
                // successful login.
                getActivity().setResult(20002);
                getActivity().finish();
            }

            @Override
            public void onLoginError(String msg) {
                if (sweetAlertDialog!=null){
                    sweetAlertDialog.dismiss();
                }
                // On login failure the dialog closes and the login screen opens, but this activity
                // is left open.
                ARouter.getInstance().build("/ui/login").navigation();
            }
        }).doRegisterLogin(phone,et_pass.getText().toString().trim());

    }

    @Override
    public void showMsg(String msg) {
        ActivityUtils.toast(getActivity(), msg);
    }

    @Override
    public Bundle getForm() {
        return getActivity().getIntent().getExtras();
    }

    /**
     * Locks the code button for 60 seconds, from this call on. A countdown still running is
     * stopped first.
     */
    @Override
    public void startCount() {
        isCounting = true;
        // Unsubscribing the old timer stops its ticks, and its completion never runs, so
        // isCounting stays true for the new countdown.
        if (timerSubscribe != null) {
            timerSubscribe.unsubscribe();
        }
        // Grey styling marks the code button as locked while the countdown runs.
        tvCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        tvCode.getDelegate().setStrokeColor(getResources().getColor(R.color.color_text_little_gray));
        tvCode.setTextColor(getResources().getColor(R.color.color_text_little_gray));
        tvCode.setText("60 s");

        // take(60) yields 60 ticks with values 0 to 59. These show as 59 s down to 0 s, and
        // completion then restores the button.
        timerSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Completion restores the accent style and the initial label; clearing
                        // isCounting lets taps request a code again.
                        isCounting = false;
                        tvCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        tvCode.getDelegate().setStrokeColor(getResources().getColor(R.color.colorAccent));
                        tvCode.setTextColor(getResources().getColor(R.color.white));
                        tvCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error restores the button the same way, so a failed timer does not
                        // leave it locked.
                        isCounting = false;
                        tvCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        tvCode.getDelegate().setStrokeColor(getResources().getColor(R.color.colorAccent));
                        tvCode.setTextColor(getResources().getColor(R.color.white));
                        tvCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        isCounting = true;
                        // observeOn moves these callbacks to the main thread, so the label can be
                        // set directly even though interval ticks elsewhere.
                        tvCode.setText(59 - aLong + " s");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its callbacks from touching tvCode after the fragment is
        // destroyed.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed())
            timerSubscribe.unsubscribe();
    }

    @Override
    public void showMsg(int msgId) {
        ActivityUtils.toast(getActivity(), msgId);
    }

    @Override
    public void finishLoading() {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }

    @Override
    public void onNetError() {
        ActivityUtils.toast(getActivity(), R.string.network_error);
    }

    @Override
    public void onCheckSuccess() {
        // The dialog is shown again after a successful check; finishLoading or the login callbacks
        // close it.
        if (sweetAlertDialog != null) {
            sweetAlertDialog.show();
        }
    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(getActivity(), "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");

    }

    @Override
    public void onInviteError(String msg) {
        CustomToast.showToast(getActivity(), msg);
    }

}
