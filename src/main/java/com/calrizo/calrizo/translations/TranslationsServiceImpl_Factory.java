package com.calrizo.calrizo.translations;

public final class TranslationsServiceImpl_Factory implements dagger.internal.Factory<TranslationsServiceImpl> {
  // The instance form is not available; use the static method.
  @Override
  public TranslationsServiceImpl get() {
    throw new UnsupportedOperationException();
  }

  /**
   * Builds a new instance per call, with nothing shared or cached here.
   */
  public static TranslationsServiceImpl newInstance() {
    return new TranslationsServiceImpl();
  }
}
