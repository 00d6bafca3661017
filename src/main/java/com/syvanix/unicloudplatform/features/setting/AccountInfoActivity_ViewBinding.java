/*
 * Looks up five views by id under a root view, casts each to its declared type and stores it in a
 * field of an AccountInfoActivity, then nulls those fields again on unbind. A view that is missing
 * or has the wrong type makes the lookup fail, so the layout must contain all five ids.
 */
package com.syvanix.unicloudplatform.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanix.unicloudplatform.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  private AccountInfoActivity target;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Searches from the window's decor view, so the activity's content layout should already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
    this.target = target;

    target.infoPhotoRl = Utils.findRequiredViewAsType(source, R.id.info_photo_rl, "field 'infoPhotoRl'", RelativeLayout.class);
    target.rl_nickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of quietly nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoPhotoRl = null;
    target.rl_nickname = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_phone = null;
  }
}
