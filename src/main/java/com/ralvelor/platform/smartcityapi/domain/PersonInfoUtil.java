/*
 * Keeps the login token and the serialized user profile in preferences under DomainConstants.TOKEN
 * and USERINFO. saveToken and saveUserInfo write them, getUserInfo deserializes the stored profile
 * string, and exit removes both keys.
 */
package com.ralvelor.platform.smartcityapi.domain;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;

public class PersonInfoUtil {

    public static void exit() {
        PreferenceUtils.remove(DomainConstants.TOKEN);
        PreferenceUtils.remove(DomainConstants.USERINFO);
    }

    public static void saveToken(LoginResponseEntiy entiy) {
        PreferenceUtils.putString(DomainConstants.TOKEN, entiy.getToken());
    }

    public static void saveUserInfo(UserInfoResponseEntiy entiy) {
        PreferenceUtils.putString(DomainConstants.USERINFO, GsonSerializerHelper.getInstance().serialize(entiy, UserInfoResponseEntiy.class));
    }

    public static UserInfoResponseEntiy getUserInfo() {
        // The literal equals DomainConstants.USERINFO, so this reads the key saveUserInfo writes.
        String userInfo = PreferenceUtils.getString("UserInfo");
        return GsonSerializerHelper.getInstance().deserialize(userInfo, UserInfoResponseEntiy.class);
    }
}
