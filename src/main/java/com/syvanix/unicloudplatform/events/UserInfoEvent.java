package com.syvanix.unicloudplatform.events;

/**
 * 更新个人信息
 */

public class UserInfoEvent {
}
