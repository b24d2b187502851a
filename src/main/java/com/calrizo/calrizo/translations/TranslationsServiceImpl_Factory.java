package com.calrizo.calrizo.translations;

public final class TranslationsServiceImpl_Factory implements d.a.c_2<TranslationsServiceImpl> {
  /**
   * Builds a new instance per call, with nothing shared or cached here.
   */
  public static TranslationsServiceImpl newInstance() {
    return new TranslationsServiceImpl();
  }
}
