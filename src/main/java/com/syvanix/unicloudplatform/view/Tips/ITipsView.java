/*
 * Marker view contract for the tips screen; it adds nothing to MvpView.
 */
package com.syvanix.unicloudplatform.view.Tips;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ITipsView extends MvpView {
}
