/*
 * Supplies the app's external files directory from ContextModule on each get(), resolving it again
 * every time.
 */
package com.calrizo.calrizo.di.network;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ExternalFilesDirFactory implements Factory<File> {
  private final ContextModule module;

  public ExternalFilesDirFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public File get() {
    return provideExternalFilesDir(module);
  }

  public static ExternalFilesDirFactory create(ContextModule module) {
    return new ExternalFilesDirFactory(module);
  }

  /**
   * Android returns null here when shared storage is unavailable, and checkNotNull then throws
   * NullPointerException instead of handing on a null File.
   */
  public static File provideExternalFilesDir(ContextModule instance) {
    return Preconditions.checkNotNull(instance.getExternalFilesDir(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
