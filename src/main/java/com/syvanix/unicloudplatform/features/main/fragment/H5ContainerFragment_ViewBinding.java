/*
 * Connects H5ContainerFragment's mWebView and content fields to views of an inflated layout and
 * clears them again. The constructor looks each id up in source and throws an exception naming the
 * field if a view is absent or of another type; unbind nulls both fields.
 */
package com.syvanix.unicloudplatform.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.syvanix.unicloudplatform.R;

public class H5ContainerFragment_ViewBinding implements Unbinder {
  private H5ContainerFragment target;

  @UiThread
  public H5ContainerFragment_ViewBinding(H5ContainerFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", DWebView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ContainerFragment target = this.target;
    // Because target is cleared first, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.content = null;
  }
}
