/*
 * Process-wide singleton that holds the activity passed to init through a weak reference.
 */
package com.calsabex.hotnews247.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the home activity that init was given, without holding it past its life.
 */
public class ActivityTracker {

    private static ActivityTracker instance;
    /**
     * The weak reference lets the activity be garbage-collected after it is destroyed, even though
     * this singleton lives on.
     */
    private WeakReference<Activity> activity;

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void init(Activity activity) {
        // Each call replaces the activity held before.
        this.activity = new WeakReference<>(activity);
    }
}
