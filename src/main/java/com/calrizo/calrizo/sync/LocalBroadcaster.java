package com.calrizo.calrizo.sync;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBroadcaster {

    private LocalBroadcastManager broadcastManager;

    /**
     * Wraps a local broadcast manager obtained from the given context, so broadcasts stay inside
     * this app.
     */
    public LocalBroadcaster(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Broadcasts the given intent within the app.
     *
     * @param intent the intent to broadcast
     */
    public void broadcast(Intent intent) {
        // Tracking runs after sending, and trackIntent does nothing.
        broadcastManager.sendBroadcast(intent);
        trackIntent(intent);
    }

    // Intentionally empty.
    private void trackIntent(Intent intent) {
    }
}
