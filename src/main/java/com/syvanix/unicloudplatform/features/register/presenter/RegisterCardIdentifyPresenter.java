/*
 * Passes registration step changes to IRegisterCardIdentifyView. currentStepChange forwards the
 * step number unchanged to updateStep and prints any exception the view call raises.
 */
package com.syvanix.unicloudplatform.features.register.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.features.register.view.IRegisterCardIdentifyView;

public class RegisterCardIdentifyPresenter extends MvpBasePresenter<IRegisterCardIdentifyView> {
    public void currentStepChange(int step) {
        try {
            getView().updateStep(step);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initialize() {

    }
}
