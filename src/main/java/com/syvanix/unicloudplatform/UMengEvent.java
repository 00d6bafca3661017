/*
 * Holds the analytics event id strings and a helper for the install channel. Some field names
 * differ from their values, e.g. main_home_tab_xiaoxi sends "mian_home_tab_xiaoxi". Reports show
 * the values, not the field names.
 */
package com.syvanix.unicloudplatform;

import com.umeng.analytics.AnalyticsConfig;

/**
 * 友盟统计事件
 */
public class UMengEvent {
    /**
     * The fields are neither final nor constant, so code can reassign an event id.
     */
    public static String app_click_times = "app_click_times";//app渠道点击次数
    public static String h5_ap_load_error = "h5_ap_load_error";//h5加载失败
    public static String h5_app_load_time = "h5_app_loading_time";//h5加载耗时

    public static String app_search_content = "app_search_content";//搜索内容
    public static String mian_home_news = "mian_home_news";//资讯公告

    public static String mian_home_banner = "mian_home_banner";//banner点击量
    public static String mian_home_search = "mian_home_search";//首页搜索
    public static String main_home_voice_search = "main_home_voice_search";//语音搜索

    public static String main_home_tab_home = "main_home_tab_home";//首页tab
    public static String main_home_tab_zixun = "main_home_tab_zixun";//资讯tab
    public static String main_home_tab_xiaoxi = "mian_home_tab_xiaoxi";//消息tab
    public static String main_home_tab_me = "mian_home_tab_me";//我的

    /**
     * Reads the channel using the application context, so it needs AppApplication.onCreate to have
     * run.
     */
    public static String getAppChannel() {
        return AnalyticsConfig.getChannel(AppApplication.getAppApplication());
    }
}
