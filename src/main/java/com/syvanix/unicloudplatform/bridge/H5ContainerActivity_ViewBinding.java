/*
 * Binds H5ContainerActivity's view fields to views found by id, following Butterknife's Unbinder
 * contract. One constructor searches the window's decor view, the other any root view given.
 * unbind nulls the same fields and may run only once.
 */
package com.syvanix.unicloudplatform.bridge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.syvanix.unicloudplatform.R;

public class H5ContainerActivity_ViewBinding implements Unbinder {
  private H5ContainerActivity target;

  @UiThread
  public H5ContainerActivity_ViewBinding(H5ContainerActivity target) {
    // The decor view holds the whole window, so the activity's layout must already be set for
    // every id to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ContainerActivity_ViewBinding(H5ContainerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field it was meant for.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", LinearLayout.class);
    target.rfl_close = Utils.findRequiredViewAsType(source, R.id.rfl_close, "field 'rfl_close'", RoundFrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", DWebView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    // line_title is bound as a plain View, so no type check is made.
    target.line_title = Utils.findRequiredView(source, R.id.line_title, "field 'line_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ContainerActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the activity's fields are nulled.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.toolbar_back = null;
    target.rfl_close = null;
    target.mWebView = null;
    target.content = null;
    target.line_title = null;
  }
}
