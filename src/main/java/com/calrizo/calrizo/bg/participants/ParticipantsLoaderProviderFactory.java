/*
 * Supplies ParticipantsLoader by taking a ParticipantsLoaderImpl from its provider and routing it
 * through LoadParticipantsModule.provideLoader, which returns it as the interface.
 */
package com.calrizo.calrizo.bg.participants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParticipantsLoaderProviderFactory implements Factory<ParticipantsLoader> {
  private final LoadParticipantsModule module;

  private final Provider<ParticipantsLoaderImpl> loaderProvider;

  public ParticipantsLoaderProviderFactory(LoadParticipantsModule module,
      Provider<ParticipantsLoaderImpl> loaderProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public ParticipantsLoader get() {
    return provideLoader(module, loaderProvider.get());
  }

  public static ParticipantsLoader provideLoader(LoadParticipantsModule instance,
      ParticipantsLoaderImpl loader) {
    // checkNotNull throws a NullPointerException with this message if provideLoader returns null.
    return Preconditions.checkNotNull(instance.provideLoader(loader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
