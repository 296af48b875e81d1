package com.brivitia.app.common;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that are alive, from their onCreate to their onDestroy.
 */
public class ActivityManager {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile ActivityManager instance;

    /**
     * Holds strong references to the activities until finishActivity removes them.
     */
    private final Stack<Activity> activities = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the activity and finishes it, unless it is finishing already or being recreated for
     * a configuration change.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            // finish() during a configuration change would end the activity instead of letting it
            // be recreated.
            if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
                activity.finish();
            }
        }
    }
}
