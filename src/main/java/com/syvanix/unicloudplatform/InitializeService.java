/*
 * Runs the X5 and push initialisation on an IntentService worker thread. start sends an intent
 * with ACTION_INIT_WHEN_APP_CREATE, and onHandleIntent acts only on that action. It depends on
 * AppApplication already holding its instance.
 */
package com.syvanix.unicloudplatform;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.socks.library.KLog;

/**
 * 在Service中执行app的一些初始化操作
 */
public class InitializeService extends IntentService {
    public static final String ACTION_INIT_WHEN_APP_CREATE = "com.syvanix.mplatform.service.action.app.create";
    public static final String EXTRA_PARAM = "com.syvanix.mplatform.service.extra.PARAM";

    public InitializeService() {
        super("InitializeService");
    }

    public InitializeService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        KLog.d( "执行了==============111");
        if (intent != null) {
            final String action = intent.getAction();
            // Null intents and any other action are ignored.
            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                performInit(EXTRA_PARAM);
            }
        }
    }

    /**
     * Any Context works; the service handles the intent off the main thread.
     */
    public static void start(Context context) {
        KLog.d( "执行了==============2222");
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Repeats the same X5 and push steps that AppApplication.onCreate runs. A null application
     * instance here would throw NullPointerException.
     */
    private void performInit(String param) {
        AppApplication.getAppApplication().initX5();
        AppApplication.getAppApplication().initJpush();

    }
}
