/*
 * Binds WelcomeActivity's tv_down field to the R.id.tv_down view, looking it up under the window's
 * decor view unless a source view is given; unbind clears the field and rejects a second call.
 */
package com.syvanix.unicloudplatform.features.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.syvanix.unicloudplatform.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        // Fails with an exception if the layout has no tv_down view of type RoundTextView.
        target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", RoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeActivity target = this.target;
        // Because target is cleared on the first unbind, a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_down = null;
    }
}
