/*
 * Butter Knife binding that looks up the bank-card row by id, either under a given root view or
 * under the window's decor view. unbind nulls that field.
 */
package com.syvanix.unicloudplatform.features.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.syvanix.unicloudplatform.R;

public class RegisterIdentifyActivity_ViewBinding implements Unbinder {
    private RegisterIdentifyActivity target;

    @UiThread
    public RegisterIdentifyActivity_ViewBinding(RegisterIdentifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterIdentifyActivity_ViewBinding(RegisterIdentifyActivity target, View source) {
        this.target = target;

        target.rtv_bank = Utils.findRequiredViewAsType(source, R.id.rtv_bank, "field 'rtv_bank'", RoundLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterIdentifyActivity target = this.target;
        // target is cleared first, so a repeated unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rtv_bank = null;
    }
}
