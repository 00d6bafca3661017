/*
 * Process-wide registry of open activities, reached through the single static instance. Activities
 * add themselves when created and remove themselves when destroyed, and clear finishes every
 * activity still listed. The list is a plain ArrayList, so one activity added twice stays listed
 * until removed twice.
 */
package com.ralvelor.platform.uiframework.helpers;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有打开的 Activity，用于整体退出
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有 Activity
     */
    public void clear() {
        // Iterates over a copy and empties the list first, because a finish may lead to a remove
        // call that would otherwise change the list during the loop.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            // Activities that are already finishing are skipped so finish is not requested again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
