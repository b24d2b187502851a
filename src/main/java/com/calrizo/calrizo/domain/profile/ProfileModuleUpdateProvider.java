/*
 * Dagger Factory for the ProfileUpdateUseCase binding: each get pulls a ProfileUpdater from its
 * provider and returns it through ProfileModule.provideUpdateProfileUseCase.
 */
package com.calrizo.calrizo.domain.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModuleUpdateProvider implements Factory<ProfileUpdateUseCase> {
  private final ProfileModule module;

  private final Provider<ProfileUpdater> updaterProvider;

  public ProfileModuleUpdateProvider(ProfileModule module,
      Provider<ProfileUpdater> updaterProvider) {
    this.module = module;
    this.updaterProvider = updaterProvider;
  }

  @Override
  public ProfileUpdateUseCase get() {
    return provideUpdateProfileUseCase(module, updaterProvider.get());
  }

  public static ProfileUpdateUseCase provideUpdateProfileUseCase(ProfileModule instance,
      ProfileUpdater updater) {
    // checkNotNull turns a null binding into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUpdateProfileUseCase(updater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
