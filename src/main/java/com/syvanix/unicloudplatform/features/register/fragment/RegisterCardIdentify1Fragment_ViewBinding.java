/*
 * Binds the first registration fragment's layout views into its fields and clears them again. The
 * constructor looks up each view in source by id and casts it to the field's type. It fails if a
 * view is missing or has another class. unbind nulls the same nine fields.
 */
package com.syvanix.unicloudplatform.features.register.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanix.unicloudplatform.R;

public class RegisterCardIdentify1Fragment_ViewBinding implements Unbinder {
  private RegisterCardIdentify1Fragment target;

  @UiThread
  public RegisterCardIdentify1Fragment_ViewBinding(RegisterCardIdentify1Fragment target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when its view cannot be found or cast.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    // etBankNo is filled from the view with id et_id_no, so the layout must give that id to the
    // EditText meant for this field.
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etBankNo'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.rlScanBankCard = Utils.findRequiredViewAsType(source, R.id.rl_scan_bank_card, "field 'rlScanBankCard'", RelativeLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_argee = Utils.findRequiredViewAsType(source, R.id.tv_argee, "field 'tv_argee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCardIdentify1Fragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.etName = null;
    target.et_idcard = null;
    target.etBankNo = null;
    target.btnNext = null;
    target.cbAgree = null;
    target.rlScanBankCard = null;
    target.iv_pic = null;
    target.tv_argee = null;
  }
}
