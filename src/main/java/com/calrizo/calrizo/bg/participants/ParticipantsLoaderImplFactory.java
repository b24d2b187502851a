/*
 * Builds ParticipantsLoaderImpl for injection: get() takes a view and a ModuleUsersUseCase from
 * its two providers and hands them to create, which calls the package-private constructor.
 */
package com.calrizo.calrizo.bg.participants;

import com.calrizo.calrizo.domain.moduleusers.ModuleUsersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParticipantsLoaderImplFactory implements Factory<ParticipantsLoaderImpl> {
  private final Provider<ParticipantsView> viewProvider;

  private final Provider<ModuleUsersUseCase> participantRepositoryProvider;

  public ParticipantsLoaderImplFactory(Provider<ParticipantsView> viewProvider,
      Provider<ModuleUsersUseCase> participantRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.participantRepositoryProvider = participantRepositoryProvider;
  }

  @Override
  public ParticipantsLoaderImpl get() {
    // Both providers are queried on every call, so each get() constructs a new loader from their
    // current results.
    return create(viewProvider.get(), participantRepositoryProvider.get());
  }

  public static ParticipantsLoaderImpl create(ParticipantsView view,
      ModuleUsersUseCase participantRepository) {
    return new ParticipantsLoaderImpl(view, participantRepository);
  }
}
