/*
 * Supplies UserApi: each get() takes a UserApiImpl from the provider, and
 * NetworkModule.provideUserService returns it as the interface, so callers share whatever instance
 * that provider yields.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.api.user.UserApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserServiceFactory implements Factory<UserApi> {
  private final NetworkModule module;

  private final Provider<UserApiImpl> provider;

  public UserServiceFactory(NetworkModule module, Provider<UserApiImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UserApi get() {
    return provideUserService(module, provider.get());
  }

  public static UserServiceFactory create(NetworkModule module,
      Provider<UserApiImpl> provider) {
    return new UserServiceFactory(module, provider);
  }

  /**
   * Static form of the binding; a null from the module throws NullPointerException with the
   * message rather than reaching the injection site.
   */
  public static UserApi provideUserService(NetworkModule instance,
      UserApiImpl userApi) {
    return Preconditions.checkNotNull(instance.provideUserService(userApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
