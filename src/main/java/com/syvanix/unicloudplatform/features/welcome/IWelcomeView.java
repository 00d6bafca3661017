/*
 * View contract for WelcomeActivity that adds nothing beyond MvpView.
 */
package com.syvanix.unicloudplatform.features.welcome;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IWelcomeView extends MvpView {

}
