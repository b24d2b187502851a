/*
 * Builds a ProfileReceiver around the given IntentHelper, reaching its package-private
 * constructor.
 */
package com.calrizo.calrizo.ui.profile.broadcast;

import com.calrizo.calrizo.intents.IntentHelper;

import dagger.internal.Factory;

public final class ProfileReceiverFactory {
    public static ProfileReceiver newReceiver(IntentHelper manager) {
        return new ProfileReceiver(manager);
    }
}
