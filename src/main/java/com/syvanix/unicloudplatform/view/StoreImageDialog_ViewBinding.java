/*
 * Binds the save-picture and cancel text views of the store image dialog from its window's decor
 * view, and clears both fields on unbind so the dialog no longer holds them.
 */
package com.syvanix.unicloudplatform.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanix.unicloudplatform.R;

public class StoreImageDialog_ViewBinding implements Unbinder {
    private StoreImageDialog target;

    @UiThread
    public StoreImageDialog_ViewBinding(StoreImageDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreImageDialog_ViewBinding(StoreImageDialog target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is missing under source or the
        // view is not a TextView, naming the field in the message.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save_pic, "field 'tvSave'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreImageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSave = null;
        target.tvCancel = null;
    }
}
