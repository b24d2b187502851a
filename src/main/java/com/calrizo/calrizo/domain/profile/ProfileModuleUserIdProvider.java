/*
 * Dagger Factory for the UserIdUseCase binding: each get pulls a UserIdFetcher and returns it
 * through ProfileModule.provideUserIdUseCase.
 */
package com.calrizo.calrizo.domain.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModuleUserIdProvider implements Factory<UserIdUseCase> {
  private final ProfileModule module;

  private final Provider<UserIdFetcher> fetcherProvider;

  public ProfileModuleUserIdProvider(ProfileModule module, Provider<UserIdFetcher> fetcherProvider) {
    this.module = module;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public UserIdUseCase get() {
    return provideUserIdUseCase(module, fetcherProvider.get());
  }

  public static UserIdUseCase provideUserIdUseCase(ProfileModule instance,
      UserIdFetcher userIdFetcher) {
    // checkNotNull turns a null binding into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserIdUseCase(userIdFetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
