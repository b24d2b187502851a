/*
 * Supplies the CollaborationPresenter by asking the module to provide one from a
 * CollaborationBadgeReceiver, so the presenter handed out is that receiver. Both inputs are
 * fetched from their providers on every get call, and a null result is rejected.
 */
package com.calrizo.calrizo.ui.module.collaboration.filebadge;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.calrizo.calrizo.ui.module.collaboration.CollaborationPresenter;

public final class CollaborationPresenterFactory implements Factory<CollaborationPresenter> {
  private final Provider<CollaborationPresenterModule> moduleProvider;
  private final Provider<CollaborationBadgeReceiver> receiverWrapperProvider;

  public CollaborationPresenterFactory(Provider<CollaborationPresenterModule> moduleProvider, Provider<CollaborationBadgeReceiver> receiverWrapperProvider) {
    this.moduleProvider = moduleProvider;
    this.receiverWrapperProvider = receiverWrapperProvider;
  }

  public static CollaborationPresenter provideCollaborationPresenter(
      CollaborationPresenterModule module, CollaborationBadgeReceiver receiverWrapper) {
    // checkNotNull throws with this message if the module returns null, so callers of get never
    // receive null.
    return Preconditions.checkNotNull(module.provideCollaborationPresenter(receiverWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CollaborationPresenter get() {
    return provideCollaborationPresenter(moduleProvider.get(), receiverWrapperProvider.get());
  }
}
