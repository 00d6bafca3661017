/*
 * Declares the single callback a screen gets once a nickname change succeeds.
 */
package com.syvanix.unicloudplatform.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IChangeNickView extends MvpView {
    void changeNickSuccess();
}
