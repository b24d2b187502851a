package com.calrizo.calrizo.sync;

import android.content.Context;
import android.content.Intent;

public class LocalBroadcaster {

    private b.q.a.a_2 broadcastManager;

    /**
     * Wraps a local broadcast manager obtained from the given context, so broadcasts stay inside
     * this app.
     */
    public LocalBroadcaster(Context context) {
        broadcastManager = b.q.a.a_2.b(context);
    }

    /**
     * Broadcasts the given intent within the app.
     *
     * @param intent the intent to broadcast
     */
    public void broadcast(Intent intent) {
        // Tracking runs after sending, and trackIntent does nothing.
        broadcastManager.d(intent);
        trackIntent(intent);
    }

    // Intentionally empty.
    private void trackIntent(Intent intent) {
    }
}
