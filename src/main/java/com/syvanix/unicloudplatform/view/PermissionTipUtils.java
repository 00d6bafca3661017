package com.syvanix.unicloudplatform.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.syvanix.unicloudplatform.R;

import permissions.dispatcher.PermissionRequest;

/**
 * 权限说明：在系统授权框之前解释为什么需要权限。
 */
public class PermissionTipUtils {

    public static void showTips(Activity activity, final PermissionRequest request) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.tip_permisson)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_tip_proceed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.permission_tip_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }
}
