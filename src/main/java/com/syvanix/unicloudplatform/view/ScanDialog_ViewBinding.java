/*
 * Binds the scan dialog's four view fields (the scanner view, the back bar and the two flash
 * icons) to views found under a root view, and clears them again on unbind. The one-argument
 * constructor uses the dialog window's decor view as that root, so it must run after the dialog's
 * content view is set.
 */
package com.syvanix.unicloudplatform.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.syvanix.unicloudplatform.R;

public class ScanDialog_ViewBinding implements Unbinder {
    private ScanDialog target;

    @UiThread
    public ScanDialog_ViewBinding(ScanDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanDialog_ViewBinding(ScanDialog target, View source) {
        this.target = target;

        target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
        target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", LinearLayout.class);
        target.flash_on = Utils.findRequiredViewAsType(source, R.id.flash_on, "field 'flash_on'", ImageView.class);
        target.flash_off = Utils.findRequiredViewAsType(source, R.id.flash_off, "field 'flash_off'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanDialog target = this.target;
        // A second unbind call lands here because the first call already set target to null, so
        // the fields are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zxingview = null;
        target.toolbar_back = null;
        target.flash_on = null;
        target.flash_off = null;
    }
}
