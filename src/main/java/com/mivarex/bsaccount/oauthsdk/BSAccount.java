/*
 * Tracks the most recently resumed Activity so SDK code can show UI on it. initAccountSDK
 * registers a lifecycle callback on the Application, and getAvailableActivity reads the weakly
 * held reference. Until some activity resumes after initialisation, getAvailableActivity returns
 * null.
 */
package com.mivarex.bsaccount.oauthsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mivarex.bsaccount.oauthsdk.utils.ActivityLifecycleCallbacksAdapter;

import java.lang.ref.WeakReference;

public class BSAccount {
    /** 当前可用的activity */
    private static WeakReference<Activity> mActivityRef = new WeakReference<Activity>(null);

    public static void initAccountSDK(final Context context) {
        setActivityCallback(context);
    }

    private static void setActivityCallback(final Context context) {
        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        // The weak reference lets a closed Activity be collected, and later pauses
                        // leave it in place.
                        mActivityRef = new WeakReference<Activity>(activity);
                    }
                });
    }

    public static Activity getAvailableActivity() {
        Activity activity = mActivityRef.get();
        // Rejects an activity that is finishing or already destroyed, returning null instead.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
        }
        return null;
    }
}
