/*
 * Turns a CommunityPresenterImpl into the CommunityPresenter binding by calling the module's
 * providePresenter. It rejects a null result with a NullPointerException that carries the message
 * shown. The static method lets callers bind the presenter without going through the provider.
 */
package com.calrizo.calrizo.ui.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityPresenterProvider implements Factory<CommunityPresenter> {
    private final CommunityModule module;
    private final Provider<CommunityPresenterImpl> presenterProvider;

    public CommunityPresenterProvider(CommunityModule module, Provider<CommunityPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CommunityPresenter get() {
        return providePresenter(module, presenterProvider.get());
    }

    public static CommunityPresenter providePresenter(CommunityModule instance, CommunityPresenterImpl presenter) {
        return (CommunityPresenter) Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
