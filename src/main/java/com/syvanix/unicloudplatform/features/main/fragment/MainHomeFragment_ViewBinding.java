/*
 * Connects MainHomeFragment's ll_search, btn_login and content fields to the ll_search, btn_login
 * and publish_content views of an inflated layout, and releases them. Each lookup throws an
 * exception naming the field when the view is missing or not of the declared type; content is
 * bound to publish_content, not to an id called content.
 */
package com.syvanix.unicloudplatform.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.syvanix.unicloudplatform.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  @UiThread
  public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
    this.target = target;

    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", RoundTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.publish_content, "field 'content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.btn_login = null;
    target.content = null;
  }
}
