/*
 * Dagger factory that gets a ParticipantPresenterImpl from its provider and hands it through the
 * module's providePresenter. A null result is rejected with NullPointerException.
 */
package com.calrizo.calrizo.ui.participant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParticipantPresenterFactory implements Factory<ParticipantPresenter> {
  private final ParticipantModule module;

  private final javax.inject.Provider<ParticipantPresenterImpl> presenterProvider;

  public ParticipantPresenterFactory(
      ParticipantModule module,
      javax.inject.Provider<ParticipantPresenterImpl> presenterProvider) {
    this.module = module;

    this.presenterProvider = presenterProvider;
  }

  @Override
  public ParticipantPresenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static ParticipantPresenter providePresenter(ParticipantModule module, ParticipantPresenterImpl presenter) {
    return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
