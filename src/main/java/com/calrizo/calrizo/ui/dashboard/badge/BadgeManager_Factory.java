/*
 * Dagger factory that builds a BadgeManager around a ConversationsRepository. get asks the stored
 * provider for a repository on each call and passes it to newInstance. create and newInstance are
 * the static entry points: the first wraps a provider, the second takes a ready repository.
 */
package com.calrizo.calrizo.ui.dashboard.badge;

import com.calrizo.calrizo.base.conversations.ConversationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the app-wide BadgeManager with the conversations repository; the app component keeps the
 * one instance.
 */
public final class BadgeManager_Factory implements Factory<BadgeManager> {

    /**
     * Asked for a repository on every get call; whether calls share one repository depends on the
     * provider's own scope.
     */
    private final Provider<ConversationsRepository> conversationsProvider;

    public BadgeManager_Factory(Provider<ConversationsRepository> conversationsProvider) {
        this.conversationsProvider = conversationsProvider;
    }

    @Override
    public BadgeManager get() {
        return newInstance(conversationsProvider.get());
    }

    public static BadgeManager_Factory create(Provider<ConversationsRepository> conversationsProvider) {
        return new BadgeManager_Factory(conversationsProvider);
    }

    public static BadgeManager newInstance(ConversationsRepository conversations) {
        return new BadgeManager(conversations);
    }
}
