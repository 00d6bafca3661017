/*
 * Finds each of the seven views by id, either in a given root view or in the activity's decor
 * view, and stores it in the matching RegisterActivity field. unbind() sets all seven fields back
 * to null. The target reference is cleared on unbind, so one binding object can be unbound only
 * once.
 */
package com.syvanix.unicloudplatform.features.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.syvanix.unicloudplatform.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView calls throw when the id is missing from the layout. The
    // quoted field name is used in that error message.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", BHEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", BHEditText.class);
    target.rtvNext = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtvNext'", RoundTextView.class);
    target.rtvCode = Utils.findRequiredViewAsType(source, R.id.rtv_getcode, "field 'rtvCode'", RoundTextView.class);
    target.rtvCountCode = Utils.findRequiredViewAsType(source, R.id.rtv_count_getcode, "field 'rtvCountCode'", RoundTextView.class);
    target.line_account = Utils.findRequiredView(source, R.id.line_account, "field 'line_account'");
    target.line_code = Utils.findRequiredView(source, R.id.line_code, "field 'line_code'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.rtvNext = null;
    target.rtvCode = null;
    target.rtvCountCode = null;
    target.line_account = null;
    target.line_code = null;
  }
}
