/*
 * View contract with one callback, updateStep, which receives the current registration step
 * number.
 */
package com.syvanix.unicloudplatform.features.register.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IRegisterCardIdentifyView extends MvpView {
    void updateStep(int step);
}
