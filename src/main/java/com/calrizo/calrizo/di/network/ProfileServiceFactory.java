/*
 * Stores the module and provider at construction and fetches nothing until get(), which routes the
 * provider's ProfileServiceImpl through NetworkModule.provideProfileService and returns it
 * unchanged as ProfileApi.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.profile.ProfileApi;
import com.calrizo.calrizo.profile.ProfileServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds ProfileApi to ProfileServiceImpl. The instance comes from the provider on each get(),
 * so its lifetime is set by that provider.
 */
@SuppressWarnings("all")
public final class ProfileServiceFactory implements Factory<ProfileApi> {
  private final NetworkModule module;

  private final Provider<ProfileServiceImpl> provider;

  public ProfileServiceFactory(NetworkModule module, Provider<ProfileServiceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ProfileApi get() {
    return provideProfileService(module, provider.get());
  }

  public static ProfileServiceFactory create(NetworkModule module,
      Provider<ProfileServiceImpl> provider) {
    return new ProfileServiceFactory(module, provider);
  }

  /**
   * Static entry point for running the binding with an explicit module; checkNotNull turns a null
   * from the module into a NullPointerException carrying the message.
   */
  public static ProfileApi provideProfileService(NetworkModule instance,
      ProfileServiceImpl profileService) {
    return Preconditions.checkNotNull(instance.provideProfileService(profileService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
