/*
 * Callback contract through which HomePresenter hands a prepared AppUpdateBean to the screen.
 */
package com.syvanix.unicloudplatform.features.main;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.syvanix.unicloudplatform.utils.download.AppUpdateBean;

public interface IHomeView extends MvpView {
    void onDoUpdate(AppUpdateBean bean);
}
