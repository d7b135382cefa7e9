/*
 * Stores itself in sInstance during onCreate and registers lifecycle callbacks that keep
 * mActivities. An activity is added on create, moved to the end on resume and removed on destroy,
 * so the end of the list is the most recently resumed live activity. currentActivity reads from
 * that end, and the finish methods walk the list. CopyOnWriteArrayList lets those walks run on a
 * snapshot while callbacks change the list.
 */
package com.galdaria.lib_common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities (oldest first) through ActivityLifecycleCallbacks.
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    private static BaseApplication sInstance;
    private final List<Activity> mActivities = new CopyOnWriteArrayList<>();

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity becomes the current one.
                if (mActivities.remove(activity)) {
                    mActivities.add(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    /**
     * The most recent live AppCompatActivity, or null when there is none.
     */
    public AppCompatActivity currentActivity() {
        // Scans a snapshot from the end and skips plain Activity entries. For example, [X
        // (AppCompat), Y (plain)] returns X.
        Object[] activities = mActivities.toArray();
        for (int i = activities.length - 1; i >= 0; i--) {
            if (activities[i] instanceof AppCompatActivity) {
                return (AppCompatActivity) activities[i];
            }
        }
        return null;
    }

    public void finishAllActivity() {
        for (Activity activity : mActivities) {
            // finish() only asks for closing. Each entry leaves the list later, in
            // onActivityDestroyed.
            activity.finish();
        }
    }

    /**
     * Finishes every activity except those of the class kept.
     */
    public void allfinishActivity(Class<?> keep) {
        for (Activity activity : mActivities) {
            // Compares exact classes, so a subclass of keep is finished too.
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }
}
