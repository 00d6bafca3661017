/*
 * Binds the second registration fragment's seven layout views into its fields by id, and nulls
 * them on unbind. Each lookup fails with an error naming the field if the id is missing or the
 * view has another class. et_pass must be an EditTextField and tvCode a RoundTextView.
 */
package com.syvanix.unicloudplatform.features.register.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.syvanix.unicloudplatform.R;

public class RegisterCardIdentify2Fragment_ViewBinding implements Unbinder {
  private RegisterCardIdentify2Fragment target;

  @UiThread
  public RegisterCardIdentify2Fragment_ViewBinding(RegisterCardIdentify2Fragment target,
      View source) {
    this.target = target;

    target.et_invite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'et_invite'", EditText.class);
    // The cast is to EditTextField, so a plain EditText under et_pass makes the lookup fail.
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditTextField.class);
    target.fl_en_pass_visible = Utils.findRequiredViewAsType(source, R.id.fl_en_pass_visible, "field 'fl_en_pass_visible'", FrameLayout.class);
    target.iv_en_pass_eye = Utils.findRequiredViewAsType(source, R.id.iv_en_pass_eye, "field 'iv_en_pass_eye'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", RoundTextView.class);
    target.etValidDate = Utils.findRequiredViewAsType(source, R.id.et_valid_date, "field 'etValidDate'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCardIdentify2Fragment target = this.target;
    // unbind works once per binding; a later call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment must not touch these views, since each field is now null.
    target.et_invite = null;
    target.et_pass = null;
    target.fl_en_pass_visible = null;
    target.iv_en_pass_eye = null;
    target.tvCode = null;
    target.etValidDate = null;
    target.btnNext = null;
  }
}
