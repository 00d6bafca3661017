/*
 * Sets or deletes the JPush alias, using the current user's id as the alias value.
 */
package com.syvanix.unicloudplatform.jpush;

import android.content.Context;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名：拿到用户信息后以用户id为别名，退出登录时删除。
 */
public class JpushAliasHelper {

    /**
     * Both calls pass this same sequence, so JPush result callbacks carry 1 for either operation.
     */
    private static final int SEQUENCE = 1;

    public static void setAlias(Context context) {
        JPushInterface.setAlias(context.getApplicationContext(), SEQUENCE, PersonInfoUtil.getUserInfo().getUserId());
    }

    public static void removeAlias(Context context) {
        JPushInterface.deleteAlias(context.getApplicationContext(), SEQUENCE);
    }
}
