/*
 * Holds app-wide constants: preference keys, verification-code timing, web page addresses and
 * ARouter path strings. FilePath picks the image cache folder at runtime, external storage first,
 * else internal cache. Every route path starts with the "ui" group, the group that AppApplication
 * registers by hand before ARouter starts.
 */
package com.syvanix.unicloudplatform;

import android.content.Context;

import com.syvanix.unicloudplatform.utils.FileUtil;

import java.io.File;

/**
 *  @desc 项目一些常量
 */
public class AppConstans {
    /**
     * Preference key for whether the privacy prompt has been shown.
     */
    public static final String PRIVACY_SHOW = "privacy_show";
    //后台忽略版本更新
    public static final String IGNORE_UPDATE_VERSION = "IGNORE_UPDATE_VERSION";
    //验证码时间
    public static final Long COUNT_DOWN_TIME = 60000l;
    //验证码间隔
    public static final Long COUNT_DOWN_STEP_TIME = 1000l;

    /**
     * 整个系统的本地文件存储相关常量
     */
    public static class FilePath {

        /**
         * Returns the "image" subfolder of the external cache when the SD card is available,
         * otherwise of the internal cache dir.
         */
        public static File getImageCacheFile(Context context) {
            if (FileUtil.isSDCardAvailable()) {
                return FileUtil.getDirectory(FileUtil.getExternalCacheDir(context), "image");
            } else {
                return FileUtil.getDirectory(FileUtil.getCacheDir(context), "image");
            }
        }
    }

    public static class CustomPath{

        /**
         * 服务协议
         */
        public static final String H5_XIEYI = "https://www.portal.example/xclife/mobile/index.html#/agreement/service";

        /**
         * 隐私政策
         * */
        public static final String H5_YINSI = "https://www.portal.example/xclife/mobile/index.html#/agreement/privacy";

        //其它常量值
        //启动模式，true为开发版，false为生产环境
        public static final boolean isDev = false;

        /**
         * 主页和主要页面
         */
        public static String PATH_MAIN_HOME = "https://www.portal.example/xclife/mobile/index.html#/home";
        /**
         * The main-page addresses are not final, so code can swap them at runtime, unlike the
         * agreement addresses above.
         */
        public static String PATH_MAIN_BANSHI = "https://www.portal.example/xclife/mobile/index.html#/banshi";
        public static String PATH_MAIN_ZIXUN = "https://www.portal.example/xclife/mobile/index.html#/consult";
        public static String PATH_MAIN_XIAOXI = "https://www.portal.example/xclife/mobile/index.html#/message";

        /**
         * 测试端口
         */
        public static final String TEST_PORT = "10259";
    }
    /**
     * 路由地址常量
     */
    public static class ARouterPath {

        /**
         * 欢迎页面
         */
        public static final String AROUTER_WELCOME = "/ui/welcome";

        /**
         * 登录页面
         */
        public static final String AROUTER_LOGIN = "/ui/login";

        /**
         * 注册页面
         */
        public static final String AROUTER_REGISTER = "/ui/register";

        /**
         * 实名认证页面
         */
        public static final String AROUTER_REGISTER_IDENTIFY = "/ui/register_indetify";
        /**
         * 实名认证页面
         */
        public static final String AROUTER_REGISTER_CARD_IDENTIFY = "/ui/register_card_indetify";
        /**
         * 首页
         */
        public static final String AROUTER_HOME = "/ui/home";
        /**
         * 密码找回密码
         */
        public static final String AROUTER_FINDPWD = "/ui/findpwd";

        /**
         * 重置密码
         */
        public static final String AROUTER_RESETPWD = "/ui/resetpwd";

        /**
         * 我的
         */
        public static final String AROUTER_MY = "/ui/my";

        /**
         * 设置
         */
        public static final String AROUTER_SETTING = "/ui/setting";
        /**
         * 修改昵称
         */
        public static final String AROUTER_CHANGE_NICK = "/ui/change_nick";

        /**
         * 帐户与安全
         */
        public static final String AROUTER_ACCOUNT = "/ui/account";

        /**
         * 游客登陆提示
         */
        public static final String AROUTER_TIPS = "/ui/tips";

        /**
         * The two container routes differ only by path; which screen each opens is set where the
         * route is declared.
         */
        public static final String AROUTER_H5CONTAINER = "/ui/h5container";


        public static final String AROUTER_URL_H5CONTAINER = "/ui/url_h5container";



    }
}
