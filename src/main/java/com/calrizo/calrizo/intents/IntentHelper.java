/*
 * Wraps the application context so it can build package-scoped service intents, stop services, and
 * create or remove local broadcast receiver registrations. createReceiverRegistration turns an
 * ActionSource's actions into one IntentFilter. The caller then registers a receiver on the
 * returned object, and unregister later removes that same receiver through the local broadcast
 * manager.
 */
package com.calrizo.calrizo.intents;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class IntentHelper {
    private final Context context;

    public IntentHelper(Context context) {
        // Keeps the application context rather than the caller's, so the helper never holds a
        // short-lived Activity or Service context.
        this.context = context.getApplicationContext();
    }

    public ServiceIntentBuilder createIntentBuilder(String action) {
        return new ServiceIntentBuilder(context, action);
    }

    public void stopService(Intent serviceIntent) {
        // Limits the intent to this app's package before stopping, matching the package that
        // ServiceIntentBuilder sets on start intents.
        serviceIntent.setPackage(context.getPackageName());
        context.stopService(serviceIntent);
    }

    public void unregister(ReceiverRegistration registration) {
        // A null registration is ignored, so callers can unregister before anything was ever
        // registered.
        if (registration != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(registration.receiver);
        }
    }

    public ReceiverRegistration createReceiverRegistration(ActionSource actionSource) {
        IntentFilter intentFilter = new IntentFilter();
        // Every action from the source goes into one filter, so a single receiver hears all of
        // them.
        for (String action : actionSource.getActions()) {
            intentFilter.addAction(action);
        }
        return new ReceiverRegistration(context, intentFilter);
    }
}
