/*
 * Supplies a new RealmTranslationsWriter on each get(); the writer needs no dependencies, so no
 * providers are held.
 */
package com.calrizo.calrizo.translation.storage;

import dagger.internal.Factory;

public final class RealmTranslationsWriterFactory implements Factory<RealmTranslationsWriter> {
  @Override
  public RealmTranslationsWriter get() {
    return newInstance();
  }

  public static RealmTranslationsWriter newInstance() {
    return new RealmTranslationsWriter();
  }
}
