/*
 * Binds the activity's RecyclerView and SmartRefreshLayout from its view tree, and clears both on
 * unbind.
 */
package com.syvanix.unicloudplatform.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvanix.unicloudplatform.R;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // Uses the decor view as the search root, so it must run after setContentView, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(MyActivity target, View source) {
    this.target = target;

    // The activity's recyclerView and refreshLayout fields are assigned directly, so they cannot
    // be private.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
