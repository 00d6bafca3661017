/*
 * Butter Knife binding for LoginActivity_bh. The constructor finds each annotated view by id under
 * the given root and assigns it to the matching field, and unbind nulls them all. The one-argument
 * constructor uses the window's decor view as the root, so the layout must already be set when it
 * runs. The findRequired calls throw an exception naming the field when an id is missing, and the
 * typed variant also throws when the view has the wrong class.
 */
package com.syvanix.unicloudplatform.features.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.syvanix.unicloudplatform.R;

public class LoginActivity_bh_ViewBinding implements Unbinder
{
  private LoginActivity_bh target;

  @UiThread
  public LoginActivity_bh_ViewBinding(LoginActivity_bh target)
  {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_bh_ViewBinding(LoginActivity_bh target, View resource)
  {
    this.target = target;

    target.btnLogin = Utils.findRequiredViewAsType(resource, R.id.btn_login,
        "field 'btnLogin'", RoundTextView.class);
    target.etAccount = Utils.findRequiredViewAsType(resource, R.id.et_account,
        "field 'etAccount'", BHEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(resource, R.id.et_pass,
        "field 'etPassword'", BHEditText.class);
    target.tv_register = Utils.findRequiredViewAsType(resource, R.id.tv_register,
        "field 'tv_register'", TextView.class);
    target.tv_forget = Utils.findRequiredViewAsType(resource, R.id.tv_forget, "field 'tv_forget'",
        TextView.class);
    target.fl_back = Utils.findRequiredViewAsType(resource, R.id.fl_back, "field 'fl_back'",
        FrameLayout.class);
    // The two underline views are stored as plain View, so no typed lookup is needed for them.
    target.line_account = Utils.findRequiredView(resource, R.id.line_account, "field 'line_account'");
    target.line_pass = Utils.findRequiredView(resource, R.id.line_pass, "field 'line_pass'");
    target.cbAgree = Utils.findRequiredViewAsType(resource, R.id.cb_agree, "field 'cbAgree'",
        CheckBox.class);
    target.tv_argee = Utils.findRequiredViewAsType(resource, R.id.tv_argee, "field 'tv_argee'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    LoginActivity_bh target = this.target;
    // The target field doubles as the bound flag: a second unbind throws instead of silently
    // clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnLogin = null;
    target.etAccount = null;
    target.etPassword = null;
    target.tv_register = null;
    target.tv_forget = null;
    target.fl_back = null;
    target.line_account = null;
    target.line_pass = null;
    target.cbAgree = null;
    target.tv_argee = null;
  }
}
