/*
 * Runs the app's startup in the Application object: analytics, hidden-API dialog suppression,
 * stored request-header values, routing, push and the web engine, in that order. It keeps itself
 * in a static field so other classes reach it through getAppApplication. The preference step must
 * come before anything that reads those header values.
 */
package com.syvanix.unicloudplatform;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ui;
import com.socks.library.KLog;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @desc 应用入口
 */
public class AppApplication extends Application {

    /**
     * Set only in onCreate, so getAppApplication returns null before the application has been
     * created.
     */
    private static AppApplication mAppApplication;

    public static AppApplication getAppApplication() {
        return mAppApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls because initArouter passes this field to ARouter.init.
        mAppApplication = this;
        initUMeng();
        closeAndroidPDialog();
        initPreference();
        initArouter();
        initJpush();
        initX5();
    }

    public void initUMeng() {
        // The null argument is passed as the push secret.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        // AUTO page mode lets the analytics SDK record activity pages itself, without manual page
        // calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * @dec 初始化推送
     */
    public void initJpush() {
        KLog.d("执行了==============");
        //设置debug模式
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }



    /**
     * 初始化路由模块
     */
    public void initArouter() {
        // 路由分组已签入源码、不经插件注册: 初始化前登记
        try {
            // A failure here is only printed, so ARouter.init still runs, but paths in the missing
            // group would not resolve.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("ui", new ARouter$$Group$$ui());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(mAppApplication);
    }

    public void initX5() {
        // The callbacks only log; nothing waits for them before startup goes on.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                Log.d("jsbridge", "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("jsbridge", "onCoreInitFinished");
            }

        });
        // Called right after starting X5 initialisation, so web views use the system WebView.
        QbSdk.forceSysWebView();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    /**
     * 轻量级K-V存储初始化
     */
    private void initPreference() {
        // PreferenceUtils must be initialised before initHeader writes to it.
        PreferenceUtils.init(this);
        initHeader();
    }

    private void initHeader() {
        // Each onCreate rewrites these header values, so they follow the current OS, device and
        // build.
        PreferenceUtils.putString("PLATFORM", "1");
        PreferenceUtils.putString("OSVERSION", android.os.Build.VERSION.RELEASE);
        PreferenceUtils.putString("DEVID", DeviceUtils.getUniqueId(this));
        PreferenceUtils.putString("DEVICEMODEL", android.os.Build.MODEL);//设备型号

        // Version strings are fixed here and are not read from the package info.
        PreferenceUtils.putString("APPVERSION", "1.1.0");
        PreferenceUtils.putString("VERSIONCODE", "20200103");
    }

    private void closeAndroidPDialog() {
        // API level 28 is Android P; on older levels nothing is done.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
                        .setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Gets the current ActivityThread and sets its mHiddenApiWarningShown flag to
                // true, so the warning about hidden-API use is treated as already shown; any
                // reflection failure is printed and ignored.
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
