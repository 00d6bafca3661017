package com.syvanix.unicloudplatform.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanix.unicloudplatform.R;

/**
 * Binds EnsureTipsDialog's title, content and button text views. ButterKnife.bind(Dialog) calls the
 * two-argument constructor with the window's decor view.
 */
public class EnsureTipsDialog_ViewBinding implements Unbinder {
    private EnsureTipsDialog target;

    @UiThread
    public EnsureTipsDialog_ViewBinding(EnsureTipsDialog target) {
        // The dialog's content view must already be set, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnsureTipsDialog_ViewBinding(EnsureTipsDialog target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        // The field name differs from the id (tv_confirm).
        target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnsureTipsDialog target = this.target;
        // Clearing target first makes a second unbind call throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvCancel = null;
        target.mTvSure = null;
    }
}
