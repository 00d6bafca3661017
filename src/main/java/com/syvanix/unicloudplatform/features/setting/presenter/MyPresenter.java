/*
 * Presenter for the IMyView screen; it adds no requests or state, and its initialize hook does
 * nothing.
 */
package com.syvanix.unicloudplatform.features.setting.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.features.setting.view.IMyView;

/**
 * 我的presenter
 */

public class MyPresenter extends MvpBasePresenter<IMyView> {
    @Override
    public void initialize() {

    }
}
