/*
 * Passes a fresh RealmTranslationsWriter from its provider through
 * TranslationsWriterModule.provideWriter and returns it as TranslationsDbWriter.
 */
package com.calrizo.calrizo.translation.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TranslationsWriterModuleFactory implements Factory<TranslationsDbWriter> {
  private final TranslationsWriterModule module;

  private final Provider<RealmTranslationsWriter> writerProvider;

  public TranslationsWriterModuleFactory(TranslationsWriterModule module,
      Provider<RealmTranslationsWriter> writerProvider) {
    this.module = module;
    this.writerProvider = writerProvider;
  }

  @Override
  public TranslationsDbWriter get() {
    return provideWriter(module, writerProvider.get());
  }

  public static TranslationsDbWriter provideWriter(TranslationsWriterModule instance,
      RealmTranslationsWriter writer) {
    // Null from the module method is rejected with a NullPointerException and this message, so
    // get() never yields null.
    return Preconditions.checkNotNull(instance.provideWriter(writer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
