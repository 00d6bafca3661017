package com.syvanix.unicloudplatform.bridge;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * H5容器 view 层.
 */

public interface IH5ContainerView extends MvpView {
}
