/*
 * Dagger Factory for the ProfileSaveUseCase binding: each get pulls a ProfileSaver and returns it
 * through ProfileModule.provideSaveProfileUseCase.
 */
package com.calrizo.calrizo.domain.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModuleSaveProvider implements Factory<ProfileSaveUseCase> {
  private final ProfileModule module;

  private final Provider<ProfileSaver> saversProvider;

  public ProfileModuleSaveProvider(ProfileModule module, Provider<ProfileSaver> saversProvider) {
    this.module = module;
    this.saversProvider = saversProvider;
  }

  @Override
  public ProfileSaveUseCase get() {
    return provideSaveProfileUseCase(module, saversProvider.get());
  }

  public static ProfileSaveUseCase provideSaveProfileUseCase(ProfileModule instance,
      ProfileSaver saver) {
    // checkNotNull turns a null binding into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSaveProfileUseCase(saver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
