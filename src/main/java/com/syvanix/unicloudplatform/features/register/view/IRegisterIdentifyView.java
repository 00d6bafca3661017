/*
 * View contract for IRegisterdentifyPresenter that declares nothing beyond MvpView.
 */
package com.syvanix.unicloudplatform.features.register.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IRegisterIdentifyView extends MvpView {
}
