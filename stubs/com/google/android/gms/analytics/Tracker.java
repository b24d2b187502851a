// Stand-in for Google Analytics (play-services-analytics) Tracker: keeps the screen fields it is given;
// a sent hit goes nowhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final int configResId;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setPage(String page) {
        fields.put("&dp", page);
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void setTitle(String title) {
        fields.put("&dt", title);
    }

    /** Nothing is sent: there is no analytics service here. */
    public void send(Map<String, String> params) {
    }
}
