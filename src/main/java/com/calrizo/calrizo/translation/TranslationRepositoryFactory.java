/*
 * Creates TranslationRepositoryImpl for Dagger from a TranslationsService and a TranslationLookup,
 * taking each from its provider on every get() call.
 */
package com.calrizo.calrizo.translation;

import com.calrizo.calrizo.translation.lookup.TranslationLookup;
import com.calrizo.calrizo.translations.TranslationsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslationRepositoryFactory implements Factory<TranslationRepositoryImpl> {
  private final Provider<TranslationsService> apiProvider;

  private final Provider<TranslationLookup> lookupProvider;

  public TranslationRepositoryFactory(Provider<TranslationsService> apiProvider,
      Provider<TranslationLookup> lookupProvider) {
    this.apiProvider = apiProvider;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public TranslationRepositoryImpl get() {
    // Service first, lookup second, matching the constructor's order.
    return newInstance(apiProvider.get(), lookupProvider.get());
  }

  /**
   * Static so a caller holding both dependencies can build the repository without a factory
   * instance.
   */
  public static TranslationRepositoryImpl newInstance(TranslationsService api, TranslationLookup lookup) {
    return new TranslationRepositoryImpl(api, lookup);
  }
}
