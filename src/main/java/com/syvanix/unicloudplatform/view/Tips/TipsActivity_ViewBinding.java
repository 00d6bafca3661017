/*
 * Binds the tips screen's back bar, title, message, countdown text and next button fields from
 * views under a root view, and clears them on unbind. The one-argument constructor takes the
 * activity window's decor view as that root, so it has to run after the activity's content view is
 * set. A missing id or a wrong view type makes the lookup throw.
 */
package com.syvanix.unicloudplatform.view.Tips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.syvanix.unicloudplatform.R;

public class TipsActivity_ViewBinding implements Unbinder {
    private TipsActivity target;

    @UiThread
    public TipsActivity_ViewBinding(TipsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TipsActivity_ViewBinding(TipsActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.rtv_next = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtv_next'", RoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TipsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw instead of running again.
        this.target = null;

        target.back = null;
        target.tv_title = null;
        target.tv_message = null;
        target.tv_count = null;
        target.rtv_next = null;
    }
}
