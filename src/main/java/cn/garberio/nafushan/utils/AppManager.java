package cn.garberio.nafushan.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that are alive, in the order they were created.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Appends without a duplicate check, so adding twice keeps two entries.
        activityStack.add(activity);
    }

    /**
     * Removes the activity and finishes it if it is not finishing already.
     */
    public void finishActivity(Activity activity) {
        // A null activity is ignored.
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish on an activity already finishing, so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
