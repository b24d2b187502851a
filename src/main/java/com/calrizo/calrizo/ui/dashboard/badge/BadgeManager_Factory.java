package com.calrizo.calrizo.ui.dashboard.badge;

import dagger.internal.Factory;

/**
 * Builds the app-wide BadgeManager through its no-argument constructor; the app component keeps
 * the one instance.
 */
public final class BadgeManager_Factory implements Factory<BadgeManager> {

    private static final BadgeManager_Factory INSTANCE = new BadgeManager_Factory();

    @Override
    public BadgeManager get() {
        return newInstance();
    }

    public static BadgeManager_Factory create() {
        return INSTANCE;
    }

    public static BadgeManager newInstance() {
        return new BadgeManager();
    }
}
