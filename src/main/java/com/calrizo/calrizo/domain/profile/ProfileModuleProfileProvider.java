/*
 * Dagger Factory for the ProfileImageUseCase binding: each get pulls a ProfilePictureUploader from
 * its provider and returns it through ProfileModule.provideProfileUseCase.
 */
package com.calrizo.calrizo.domain.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModuleProfileProvider implements Factory<ProfileImageUseCase> {
  private final ProfileModule module;

  private final Provider<ProfilePictureUploader> fetcherProvider;

  public ProfileModuleProfileProvider(ProfileModule module,
      Provider<ProfilePictureUploader> fetcherProvider) {
    this.module = module;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public ProfileImageUseCase get() {
    return provideProfileUseCase(module, fetcherProvider.get());
  }

  public static ProfileImageUseCase provideProfileUseCase(ProfileModule instance,
      ProfilePictureUploader uploader) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfileUseCase(uploader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
