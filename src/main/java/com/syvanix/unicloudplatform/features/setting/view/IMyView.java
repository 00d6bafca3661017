/*
 * Adds no callbacks of its own, so implementers get only the MvpView contract.
 */
package com.syvanix.unicloudplatform.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IMyView extends MvpView {
}
