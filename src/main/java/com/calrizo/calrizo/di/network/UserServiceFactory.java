package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.api.user.UserApiImpl;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;

/**
 * Binds UserApi to UserApiImpl. The instance comes from the provider on each get(), so its
 * lifetime is set by that provider.
 */
@SuppressWarnings("all")
public final class UserServiceFactory implements c_2<UserApi> {
  private final NetworkModule module;

  private final a_2<UserApiImpl> provider;

  public UserServiceFactory(NetworkModule module, a_2<UserApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UserApi get() {
    return provideUserService(module, provider.get());
  }

  public static UserServiceFactory create(NetworkModule module,
      a_2<UserApiImpl> provider) {
    return new UserServiceFactory(module, provider);
  }

  public static UserApi provideUserService(NetworkModule instance,
      UserApiImpl userApi) {
    // The module returns the implementation unchanged; the message marks this binding as
    // non-nullable.
    return e_2.c(instance.provideUserService(userApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
