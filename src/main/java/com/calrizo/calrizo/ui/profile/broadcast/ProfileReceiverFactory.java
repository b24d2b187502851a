package com.calrizo.calrizo.ui.profile.broadcast;

import com.calrizo.calrizo.intents.IntentHelper;

import d.a.c_2;

public final class ProfileReceiverFactory implements c_2<ProfileReceiver> {
    /**
     * Builds a new receiver on every call; no instance is cached here.
     */
    public static ProfileReceiver newReceiver(IntentHelper manager) {
        return new ProfileReceiver(manager);
    }
}
