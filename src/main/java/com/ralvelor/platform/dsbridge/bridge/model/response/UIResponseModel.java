/*
 * Dialog status payload whose only values come from four factories, each producing one fixed
 * status string.
 */
package com.ralvelor.platform.dsbridge.bridge.model.response;

import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

/**
 * 弹框状态：show 显示，left 左键，right 右键，dismiss 关闭
 */
public class UIResponseModel extends BaseH5ResponseEntity {

    private String status;

    /**
     * With the constructor private, status can only hold the four strings the factories pass, so
     * the page never receives any other value.
     */
    private UIResponseModel(String status) {
        this.status = status;
    }

    public static UIResponseModel genDialogShow() {
        return new UIResponseModel("show");
    }

    public static UIResponseModel genDialogLeft() {
        return new UIResponseModel("left");
    }

    public static UIResponseModel genDialogRight() {
        return new UIResponseModel("right");
    }

    public static UIResponseModel genDialogDiss() {
        return new UIResponseModel("dismiss");
    }
}
