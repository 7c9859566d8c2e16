/*
 * Sends Google Analytics hits through the Tracker held by the application singleton AppGl. It
 * sends screen views, and click events with one fixed category and the given action.
 */
package com.calsabex.hotnews247.util;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.calsabex.hotnews247.AppGl;

@SuppressWarnings({"unused", "deprecation"})
public class AnalyticsTracker {

    // The hit carries whatever screen name the tracker last had set, for example by trackScreen.
    public static void sendScreenView() {
        Tracker t = AppGl.getInstance().getTracker();
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void trackScreen(String screen) {
        Tracker t = AppGl.getInstance().getTracker();
        t.setScreenName(screen);
        // AppViewBuilder is deprecated; the class-level suppression covers this use.
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    public static void sendEvent(String name) {
        Tracker t = AppGl.getInstance().getTracker();
        t.send(new HitBuilders.EventBuilder().setCategory("功能点击")
                .setAction(name).build());
    }

}
