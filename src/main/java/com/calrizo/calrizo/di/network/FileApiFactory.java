package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.api.service.file.FileApiImpl;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;

/**
 * Binds FileApi to the FileApiImpl supplied by the provider. A new implementation is requested
 * from the provider on every get().
 */
@SuppressWarnings("all")
public final class FileApiFactory implements c_2<FileApi> {
  private final NetworkModule module;

  private final a_2<FileApiImpl> provider;

  public FileApiFactory(NetworkModule module, a_2<FileApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FileApi get() {
    return provideFileApi(module, provider.get());
  }

  public static FileApiFactory create(NetworkModule module,
      a_2<FileApiImpl> provider) {
    return new FileApiFactory(module, provider);
  }

  public static FileApi provideFileApi(NetworkModule instance, FileApiImpl fileApi) {
    // The module returns the implementation as is; the message marks this binding as non-nullable.
    return e_2.c(instance.provideFileApi(fileApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
