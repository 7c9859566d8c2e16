// Stand-in for the Google Analytics service: keeps the hits it is sent; nothing is sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    /** The screen name goes with every later hit. */
    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> fields = new HashMap<>(hit);
        if (screenName != null) {
            // Stored under the key screenName, where the real Tracker's setScreenName sets the &cd
            // hit field.
            fields.put("screenName", screenName);
        }
        hits.add(fields);
    }

    /** The hits sent so far. */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
