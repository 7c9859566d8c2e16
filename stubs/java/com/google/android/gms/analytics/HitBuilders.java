// Stand-in for the Google Analytics service: builds the fields of a hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return hit("screenview");
        }
    }

    public static class AppViewBuilder {
        public Map<String, String> build() {
            return hit("appview");
        }
    }

    public static class EventBuilder {
        private final Map<String, String> fields = hit("event");

        public EventBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("action", action);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    private static Map<String, String> hit(String type) {
        Map<String, String> fields = new HashMap<>();
        // Plain key names are used here; the real HitBuilders keys fields by measurement-protocol
        // parameters such as "&t".
        fields.put("hitType", type);
        return fields;
    }
}
