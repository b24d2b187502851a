/*
 * Creates TranslationLookupImpl from the TranslationsDbWriter its provider supplies, building a
 * new lookup on each get() call.
 */
package com.calrizo.calrizo.translation.lookup;

import com.calrizo.calrizo.translation.storage.TranslationsDbWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslationLookupFactory implements Factory<TranslationLookupImpl> {
  private final Provider<TranslationsDbWriter> writerProvider;

  public TranslationLookupFactory(Provider<TranslationsDbWriter> writerProvider) {
    this.writerProvider = writerProvider;
  }

  @Override
  public TranslationLookupImpl get() {
    return newInstance(writerProvider.get());
  }

  /**
   * Static route to the package-private constructor for callers that already hold a writer.
   */
  public static TranslationLookupImpl newInstance(TranslationsDbWriter writer) {
    return new TranslationLookupImpl(writer);
  }
}
