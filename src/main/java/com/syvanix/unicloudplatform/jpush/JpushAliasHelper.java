package com.syvanix.unicloudplatform.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名：登录后以用户id（没有时用手机号）为别名，退出登录时删除。
 */
public class JpushAliasHelper {

    private static final int SEQUENCE = 1;

    public static void setAlias(Context context) {
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        if (userInfo == null) {
            return;
        }
        String alias = TextUtils.isEmpty(userInfo.getUserId()) ? userInfo.getMobile() : userInfo.getUserId();
        if (!TextUtils.isEmpty(alias)) {
            JPushInterface.setAlias(context.getApplicationContext(), SEQUENCE, alias);
        }
    }

    public static void removeAlias(Context context) {
        JPushInterface.deleteAlias(context.getApplicationContext(), SEQUENCE);
    }
}
