/*
 * Hands TranslationRepositoryImpl to TranslationModule.provideRepository and returns it as
 * TranslationRepository; each get() pulls a fresh implementation from the provider.
 */
package com.calrizo.calrizo.translation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TranslationModuleFactory implements Factory<TranslationRepository> {
  private final TranslationModule module;

  private final Provider<TranslationRepositoryImpl> implProvider;

  public TranslationModuleFactory(TranslationModule module,
      Provider<TranslationRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public TranslationRepository get() {
    return provideRepository(module, implProvider.get());
  }

  public static TranslationRepository provideRepository(TranslationModule instance,
      TranslationRepositoryImpl impl) {
    // A null from the module method becomes a NullPointerException with this message rather than a
    // null repository.
    return Preconditions.checkNotNull(instance.provideRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
