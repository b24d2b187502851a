// Stand-in for Firebase Crashlytics (firebase-crashlytics), which does not resolve from Maven here at a
// fitting version. Keeps its switch and custom keys; reports go nowhere.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new HashMap<>();
    private boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Kept in memory only, unlike Crashlytics, which persists the setting across app launches.
        collectionEnabled = enabled;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    /** Nothing is sent: there is no crash reporting service here. */
    public void recordException(Throwable throwable) {
    }
}
