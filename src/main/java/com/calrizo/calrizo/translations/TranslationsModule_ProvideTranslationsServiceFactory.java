package com.calrizo.calrizo.translations;

public final class TranslationsModule_ProvideTranslationsServiceFactory implements d.a.c_2<TranslationsService> {
  public static TranslationsService provideTranslationsService(TranslationsModule module,
      TranslationsServiceImpl translationsServiceImpl) {
    // The module method returns the same instance it is given, so its result is ignored.
    module.bindTranslationsService(translationsServiceImpl);
    // Fails fast if a null implementation is ever supplied.
    d.a.e_2.c(translationsServiceImpl, "Cannot return null from a non-@Nullable @Provides method");
    return translationsServiceImpl;
  }
}
