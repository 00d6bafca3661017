/*
 * Presenter bound to IRegisterIdentifyView. Its initialize hook is empty, so it adds nothing
 * beyond what MvpBasePresenter provides.
 */
package com.syvanix.unicloudplatform.features.register.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.syvanix.unicloudplatform.features.register.view.IRegisterIdentifyView;

public class IRegisterdentifyPresenter extends MvpBasePresenter<IRegisterIdentifyView> {

    @Override
    public void initialize() {

    }
}
