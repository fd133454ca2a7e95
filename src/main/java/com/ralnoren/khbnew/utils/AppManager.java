package com.ralnoren.khbnew.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities (BaseActivity adds and removes itself), so that "the current
 * screen" or every screen can be closed from anywhere.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the current (last added) activity.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // lastElement is the most recently added activity.
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed before finish, so the loop in finishAllActivity always moves
            // on even if its own removal runs later.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Each pass removes the last element, so the loop ends. Activities are finished newest
        // first.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }
}
