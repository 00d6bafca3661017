/*
 * Connects the views of the settings layout to the fields of SettingActivity and disconnects them
 * later. The constructor looks up each id in the source view, or in the activity's decor view when
 * no source is given, and casts the result to the field's type. unbind clears the stored target
 * and then every field, so after it runs the activity holds none of these views.
 */
package com.syvanix.unicloudplatform.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanix.unicloudplatform.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is used as the root of the lookup, so every id in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequired helpers throw an exception if an id is absent or the view has
    // the wrong type, so layout and field types must stay in step.
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llSettingNotify = Utils.findRequiredViewAsType(source, R.id.ll_setting_notify, "field 'llSettingNotify'", LinearLayout.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    target.llVersionUpdate = Utils.findRequiredViewAsType(source, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.ll_private_setting = Utils.findRequiredViewAsType(source, R.id.ll_private_setting, "field 'll_private_setting'", LinearLayout.class);
    // Uses the untyped lookup because the field is declared as a plain View.
    target.line_private_setting = Utils.findRequiredView(source, R.id.line_private_setting, "field 'line_private_setting'");
    target.tv_private = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tv_private'", TextView.class);
    target.update_app_version = Utils.findRequiredViewAsType(source, R.id.update_app_version, "field 'update_app_version'", TextView.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.tv_yinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.rlInfo = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llSettingNotify = null;
    target.llClearCache = null;
    target.llVersionUpdate = null;
    target.tvLogout = null;
    target.ll_private_setting = null;
    target.line_private_setting = null;
    target.tv_private = null;
    target.update_app_version = null;
    target.tv_xieyi = null;
    target.tv_yinsi = null;
  }
}
