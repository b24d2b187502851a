/*
 * Holds the context and filter built by IntentHelper and attaches one receiver to them through the
 * local broadcast manager. register returns the same instance, which the caller keeps and later
 * passes to IntentHelper.unregister.
 */
package com.calrizo.calrizo.intents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ReceiverRegistration {
    private final Context context;
    private final IntentFilter filter;
    /**
     * Package-visible so IntentHelper.unregister can read it; it stays null until register is
     * called.
     */
    BroadcastReceiver receiver;

    ReceiverRegistration(Context context, IntentFilter filter) {
        this.context = context;
        this.filter = filter;
    }

    public ReceiverRegistration register(BroadcastReceiver receiver) {
        this.receiver = receiver;
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        return this;
    }
}
