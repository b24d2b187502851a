/*
 * Supplies the FileBadgeSyncer binding: get() takes a FileBadgeSyncerImpl from its provider on
 * every call and routes it through the module's binding method.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFileSyncerFactory implements Factory<FileBadgeSyncer> {
  private final FileBadgeSyncModule module;
  private final Provider<FileBadgeSyncerImpl> fileSyncerProvider;

  public ProvideFileSyncerFactory(FileBadgeSyncModule module,
      Provider<FileBadgeSyncerImpl> fileSyncerProvider) {
    this.module = module;
    this.fileSyncerProvider = fileSyncerProvider;
  }

  @Override
  public FileBadgeSyncer get() {
    return provideFileSyncer(module, fileSyncerProvider.get());
  }

  public static FileBadgeSyncer provideFileSyncer(FileBadgeSyncModule instance,
      FileBadgeSyncerImpl fileSyncer) {
    // The module's return value is not used; the same FileBadgeSyncerImpl instance that was passed
    // in is null-checked and returned.
    instance.provideFileSyncer(fileSyncer);
    Preconditions.checkNotNull(fileSyncer, "Cannot return null from a non-@Nullable @Provides method");
    return fileSyncer;
  }
}
