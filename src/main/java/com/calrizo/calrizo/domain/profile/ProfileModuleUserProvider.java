/*
 * Dagger Factory for the UserResponseUseCase binding: each get pulls a UserFetcher and returns it
 * through ProfileModule.provideUserResponseUseCase.
 */
package com.calrizo.calrizo.domain.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModuleUserProvider implements Factory<UserResponseUseCase> {
  private final ProfileModule module;

  private final Provider<UserFetcher> fetcherProvider;

  public ProfileModuleUserProvider(ProfileModule module, Provider<UserFetcher> fetcherProvider) {
    this.module = module;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public UserResponseUseCase get() {
    return provideUserResponseUseCase(module, fetcherProvider.get());
  }

  public static UserResponseUseCase provideUserResponseUseCase(ProfileModule instance,
      UserFetcher fetcher) {
    // checkNotNull turns a null binding into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserResponseUseCase(fetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
