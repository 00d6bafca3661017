/*
 * Butter Knife binding that fills the activity's annotated view fields from its layout and clears
 * them on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails at bind time if an id is missing or has the wrong view type.
 */
package com.syvanix.unicloudplatform.features.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.syvanix.unicloudplatform.R;

public class RegisterCardIdentifyActivity_ViewBinding implements Unbinder {
    private RegisterCardIdentifyActivity target;

    @UiThread
    public RegisterCardIdentifyActivity_ViewBinding(RegisterCardIdentifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterCardIdentifyActivity_ViewBinding(RegisterCardIdentifyActivity target, View source) {
        this.target = target;

        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.rtv_line1, "field 'line1'", RoundTextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterCardIdentifyActivity target = this.target;
        // target is nulled right after the check, so unbind works only once and a second call
        // throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFirst = null;
        target.tvSec = null;
        target.line1 = null;
        target.flContent = null;
    }
}
