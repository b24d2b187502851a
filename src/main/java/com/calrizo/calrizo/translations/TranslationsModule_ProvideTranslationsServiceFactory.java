/*
 * Supplies TranslationsService only through the static provideTranslationsService. That method
 * runs the module binding, rejects a null implementation and returns it, while the instance get()
 * always throws.
 */
package com.calrizo.calrizo.translations;

public final class TranslationsModule_ProvideTranslationsServiceFactory implements dagger.internal.Factory<TranslationsService> {
  // The instance form is not available; use the static method.
  @Override
  public TranslationsService get() {
    throw new UnsupportedOperationException();
  }

  public static TranslationsService provideTranslationsService(TranslationsModule module,
      TranslationsServiceImpl translationsServiceImpl) {
    // The binding's result is discarded; it is the same object anyway, since the module returns
    // its argument.
    module.bindTranslationsService(translationsServiceImpl);
    dagger.internal.Preconditions.checkNotNull(translationsServiceImpl, "Cannot return null from a non-@Nullable @Provides method");
    return translationsServiceImpl;
  }
}
