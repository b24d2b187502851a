/*
 * Supplies FileApi: each get() takes a FileApiImpl from the provider and returns it unchanged
 * through NetworkModule.provideFileApi, so FileApi users share whatever instance that provider
 * hands out.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.api.service.file.FileApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class FileApiFactory implements Factory<FileApi> {
  private final NetworkModule module;

  private final Provider<FileApiImpl> provider;

  public FileApiFactory(NetworkModule module, Provider<FileApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FileApi get() {
    return provideFileApi(module, provider.get());
  }

  public static FileApiFactory create(NetworkModule module,
      Provider<FileApiImpl> provider) {
    return new FileApiFactory(module, provider);
  }

  /**
   * Static so the binding can run without a factory; a null result throws NullPointerException
   * with the message.
   */
  public static FileApi provideFileApi(NetworkModule instance, FileApiImpl fileApi) {
    return Preconditions.checkNotNull(instance.provideFileApi(fileApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
