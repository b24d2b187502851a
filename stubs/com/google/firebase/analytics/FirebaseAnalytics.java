// Stand-in for Firebase Analytics (firebase-analytics) FirebaseAnalytics: its Maven package needs a
// configured FirebaseApp and Play services at run time. Keeps the current screen; events go nowhere.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT = "content";
        public static final String CONTENT_TYPE = "content_type";
    }

    private static FirebaseAnalytics instance;

    private String currentScreen;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        // Unlike Firebase, the activity and class override are ignored and no screen view is
        // recorded.
        currentScreen = screenName;
    }

    /** Nothing is sent: there is no analytics service here. */
    public void logEvent(String name, Bundle params) {
    }
}
