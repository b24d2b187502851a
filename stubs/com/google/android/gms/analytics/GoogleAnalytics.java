// Stand-in for Google Analytics (play-services-analytics) GoogleAnalytics: its Maven package needs Google Play
// services at run time. Hands out trackers that keep their hits in memory; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The configuration resource id is kept on the tracker only. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
