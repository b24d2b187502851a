/*
 * Answers whether the device has an active, connected network using ConnectivityManager. Every
 * query also sends a local broadcast carrying the result, so listeners hear the current state each
 * time any code checks it.
 */
package com.calrizo.calrizo.api.connectivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calrizo.calrizo.sync.LocalBroadcaster;

/**
 * Checks network connectivity and broadcasts the current state.
 */

public class ConnectivityChecker implements NetworkStatus  {
    private final LocalBroadcaster broadcaster;
    private final ConnectivityManager connectivityManager;

    ConnectivityChecker(Context context) {
        // Uses the application context, so the held ConnectivityManager does not keep a
        // short-lived context such as an Activity alive.
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        broadcaster = new LocalBroadcaster(context);
    }

    private void broadcastConnectionState(boolean isConnected) {
        Intent networkIntent = new Intent("com.calrizo.calrizo.UPDATE_NETWORK_STATE_ACTION");
        networkIntent.putExtra("com.calrizo.calrizo.IS_CONNECTED", isConnected);
        networkIntent.putExtra("com.calrizo.calrizo.NETWORK_FILTER_ACTION", "com.calrizo.calrizo.NETWORK_FILTER_VALUE");
        broadcaster.broadcast(networkIntent);
    }

    @Override
    public boolean isConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network and is treated as disconnected.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        // Broadcasts on every call, even when the state has not changed, so each connectivity
        // check made before an API request also emits an update.
        broadcastConnectionState(isConnected);

        return isConnected;
    }

}
