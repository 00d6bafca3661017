package com.syvanix.unicloudplatform;

import android.support.v4.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The app as the tests' host starts it (robolectric.properties names it). Android starts one Application per
 * process, Robolectric one per test (with its own folders): ARouter, which initialises once per process, is pointed at
 * each test's application, FileProvider's cache of folder roots is emptied, and EventBus's default bus starts
 * empty (the screens of earlier tests stay subscribed to it otherwise).
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        super.onCreate();
        try {
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", this);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
