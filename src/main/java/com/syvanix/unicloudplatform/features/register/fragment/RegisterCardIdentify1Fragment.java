package com.syvanix.unicloudplatform.features.register.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.syvanix.unicloudplatform.AppConstans;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.features.register.RegisterCardIdentifyActivity;
import com.syvanix.unicloudplatform.features.register.presenter.RegisterCardIdentify1Presenter;
import com.syvanix.unicloudplatform.features.register.view.IRegisterCardIdentify1View;
import com.syvanix.unicloudplatform.utils.CheckStringUtils;
import com.syvanix.unicloudplatform.utils.EditTextTransInformation;
import com.syvanix.unicloudplatform.utils.StringUtils;
import com.syvanix.unicloudplatform.view.CustomToast;
import com.syvanix.unicloudplatform.view.PermissionTipUtils;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class RegisterCardIdentify1Fragment extends MvpFragment<IRegisterCardIdentify1View, RegisterCardIdentify1Presenter>
        implements IRegisterCardIdentify1View {
    public static final String TAG = "RegisterCardIdentify1Fragment";
    @BindView(R.id.et_id_no)
    EditText etBankNo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @BindView(R.id.tv_argee)
    TextView tv_argee;

    @BindView(R.id.rl_scan_bank_card)
    RelativeLayout rlScanBankCard;

    @BindView(R.id.et_idcard)
    EditText et_idcard;

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    private SweetAlertDialog loadingDialog;

    @Override public RegisterCardIdentify1Presenter createPresenter() {
        return new RegisterCardIdentify1Presenter();
    }

    @Override protected boolean forceFetchData() {
        return false;
    }

    @Override protected int provideLayoutResourceID() {
        return R.layout.fragment_register_card_identification1;
    }

    @Override protected void initialize() {
        setSomeOnClickListeners(btnNext, rlScanBankCard,tv_argee);

        if (getActivity() instanceof RegisterCardIdentifyActivity) {
            ((RegisterCardIdentifyActivity) getActivity()).getPresenter().currentStepChange(0);
        }

        etName.setFilters(new InputFilter[]{
                new InputFilter() {
                    Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]"); //正则

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        int len = 50 - (dest.length() - (dend - dstart)); //新输入文字长度=输入框最大字符限制长度 - (已编辑文字总长度 - 已替换的文字长度)
                        int sourceCount = end - start; //需要输入文字的长度
                        if (len <= 0) {
                            return "";
                        }
                        if (len >= sourceCount) {
                            if (!pattern.matcher(source).find()) { //不能包含emoji
                                return null;
                            } else {
                                return "";
                            }
                        } else {
                            return pattern.matcher(source).find() ? "" : source.subSequence(start, start + len); //不能包含emoji；根据新输入文字长度，截取需要输入的文字
                        }
                    }
                }
        });

        et_idcard.setTransformationMethod(new EditTextTransInformation());

        addEditTextChange(et_phone, etName, etBankNo,et_idcard);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeNextBtn();
            }
        });
    }

    private void addEditTextChange(EditText... editText) {
        for (EditText text : editText) {
            text.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    changeNextBtn();
                }

                @Override public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    private void changeNextBtn() {
        if (!TextUtils.isEmpty(etName.getText().toString().trim())
                &&!TextUtils.isEmpty(etBankNo.getText().toString().trim())
                &&!TextUtils.isEmpty(et_idcard.getText().toString().trim())
                &&!TextUtils.isEmpty( et_phone.getText().toString().trim())
                &&cbAgree.isChecked()
        ) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (!CheckStringUtils.checkPhoneNum(StringUtils.getText(et_phone))) {
                    CustomToast.showToast(getActivity(), getResources().getString(R.string.tips_phone));
                    return;
                }
                if (!CheckStringUtils.personIdValidation(StringUtils.getText(et_idcard))) {
                    CustomToast.showToast(getActivity(), "您输入的身份证有误");
                    return;
                }
                if (!CheckStringUtils.bankCardValidation(StringUtils.getText(etBankNo))) {
                    CustomToast.showToast(getActivity(), "您输入的银行卡有误");
                    return;
                }
                loadingDialog.show();
                getPresenter().checkBank(StringUtils.getText(et_phone), StringUtils.getText(etName), StringUtils.getUpperText(et_idcard), StringUtils.getText(etBankNo),attachIds);
                break;
            case R.id.rl_scan_bank_card:
                RegisterCardIdentify1FragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
                break;
            case R.id.tv_argee:
                ARouter.getInstance().build("/ui/h5container")
                        .withInt("type", 0)
                        .withString("appName", "服务协议")
                        .withString("appId", "0")
                        .withString("appUrl", "https://www.portal.example/mobile/index.html#/agreement/service")
                        .withString("appIcon", "")
                        .withString("isNeedAuth", "0")
                        .withString("isNeedLogin", "0")
                        .withBoolean("isHideTopRight",true)
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override protected void fetchData() {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
    }

    @Override
    public void onErrorLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    private String attachIds;
    @Override
    public void onAnalyzeCardSuccess(UnionCardResponseEntity unionCardResponseEntity) {
        loadingDialog.dismiss();
        if(unionCardResponseEntity==null||TextUtils.isEmpty(unionCardResponseEntity.getCardNum())||TextUtils.isEmpty(unionCardResponseEntity.getAttachIds())){
            CustomToast.showToast(getActivity(), "图片不清晰，请手输");
            return;
        }
        etBankNo.setText(unionCardResponseEntity.getCardNum());
        attachIds=unionCardResponseEntity.getAttachIds();
        getActivity().getIntent().putExtra(RegisterCardIdentifyActivity.EXTRA_CARDID, attachIds);

    }

    @Override
    public void onAnalyzeCardFail(String msg) {
        loadingDialog.dismiss();
        ActivityUtils.toast(getActivity(), msg);


    }

    @Override
    public void onAnalyzeCardNetError() {
        loadingDialog.dismiss();

    }

    @Override public void onBankCheckSuccess() {

        getActivity().getIntent().putExtra(RegisterCardIdentifyActivity.EXTRA_NAME, StringUtils.getText(etName));
        getActivity().getIntent().putExtra(RegisterCardIdentifyActivity.EXTRA_IDCARD, StringUtils.getUpperText(et_idcard));
        getActivity().getIntent().putExtra(RegisterCardIdentifyActivity.EXTRA_CARD, StringUtils.getText(etBankNo).toUpperCase());
        getActivity().getIntent().putExtra(RegisterCardIdentifyActivity.EXTRA_PHONE, StringUtils.getText(et_phone).toUpperCase());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        RegisterCardIdentify2Fragment fragment = new RegisterCardIdentify2Fragment();
        transaction.replace(R.id.fl_content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RegisterCardIdentify1FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //调用需要的权限
    @NeedsPermission(
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA

            })
    void doACacheNeedsPermission() {
        File file = AppConstans.FilePath.getImageCacheFile(getActivity());

        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(file) // 拍照后照片的存放目录
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, 1001);
    }

    @OnShowRationale(
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA

            })
    void ACacheShowRationale(PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(), request);
    }

    @OnNeverAskAgain(
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            })
    void ACacheOnNeverAskAgain() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied(
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            })
    void ACacheOnPermissionDenied() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode ==1001 && resultCode == Activity.RESULT_OK) {
            List<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            if (selectedPhotos.size() > 0) {
                String path = selectedPhotos.get(0);
                //压缩
                Luban.with(getActivity())
                        .load(path)
                        .ignoreBy(100)
                        .setTargetDir(AppConstans.FilePath.getImageCacheFile(getActivity()).getPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                //压缩成功，提交识别
                                loadingDialog.show();
                                getPresenter().analyseCard(file.getPath());
                                Glide.with(getActivity())
                                        .load(file)
                                        .into(iv_pic);
                            }

                            @Override
                            public void onError(Throwable e) {
                                CustomToast.showToast(getActivity(), "图片不清晰，请手输");
                            }
                        }).launch();

            }


        }
    }
}
