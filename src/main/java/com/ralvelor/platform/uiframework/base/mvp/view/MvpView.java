package com.ralvelor.platform.uiframework.base.mvp.view;

/**
 * MVP 中 View 层的标记接口
 */
public interface MvpView {
}
