/*
 * Butter Knife binding for ReSetpwdActivity. It finds the two password fields, the submit button
 * and the two underline views under the given root, which is the decor view by default, and throws
 * if any id is absent. unbind nulls every one of these fields.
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

public class ReSetpwdActivity_ViewBinding implements Unbinder
{
  private ReSetpwdActivity target;

  @UiThread
  public ReSetpwdActivity_ViewBinding(ReSetpwdActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetpwdActivity_ViewBinding(ReSetpwdActivity target, View resource)
  {
    this.target = target;

    target.etPass = Utils.findRequiredViewAsType(resource, R.id.et_pass, "field 'etPass'",
        BHEditText.class);
    target.etEnpass = Utils.findRequiredViewAsType(resource, R.id.et_enpass, "field 'etEnpass'",
        BHEditText.class);
    target.rtvOver = Utils.findRequiredViewAsType(resource, R.id.rtv_over, "field 'rtvOver'",
        RoundTextView.class);
    target.line_pass = Utils.findRequiredView(resource, R.id.line_pass, "field 'line_pass'");
    target.line_en_pass = Utils.findRequiredView(resource, R.id.line_en_pass,
        "field 'line_en_pass'");
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ReSetpwdActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etPass = null;
    target.etEnpass = null;
    target.rtvOver = null;
    target.line_pass = null;
    target.line_en_pass = null;
  }
}
