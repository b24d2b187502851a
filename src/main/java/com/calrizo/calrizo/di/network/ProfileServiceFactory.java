package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.profile.ProfileService2;
import com.calrizo.calrizo.profile.ProfileServiceImpl;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;

/**
 * Binds ProfileService2 to ProfileServiceImpl. The instance comes from the provider on each get(),
 * so its lifetime is set by that provider.
 */
@SuppressWarnings("all")
public final class ProfileServiceFactory implements c_2<ProfileService2> {
  private final NetworkModule module;

  private final a_2<ProfileServiceImpl> provider;

  public ProfileServiceFactory(NetworkModule module, a_2<ProfileServiceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ProfileService2 get() {
    return provideProfileService(module, provider.get());
  }

  public static ProfileServiceFactory create(NetworkModule module,
      a_2<ProfileServiceImpl> provider) {
    return new ProfileServiceFactory(module, provider);
  }

  public static ProfileService2 provideProfileService(NetworkModule instance,
      ProfileServiceImpl profileService) {
    // The module returns the implementation unchanged; the message marks this binding as
    // non-nullable.
    return e_2.c(instance.provideProfileService(profileService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
