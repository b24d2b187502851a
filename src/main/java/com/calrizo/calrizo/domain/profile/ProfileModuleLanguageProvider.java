/*
 * Dagger Factory for the ProfileLanguageUseCase binding: each get pulls a ProfileLanguageLoader
 * from its provider and returns it through ProfileModule.provideLanguageUseCase.
 */
package com.calrizo.calrizo.domain.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModuleLanguageProvider implements Factory<ProfileLanguageUseCase> {
  private final ProfileModule module;

  private final Provider<ProfileLanguageLoader> loaderProvider;

  public ProfileModuleLanguageProvider(ProfileModule module,
      Provider<ProfileLanguageLoader> loaderProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public ProfileLanguageUseCase get() {
    return provideLanguageUseCase(module, loaderProvider.get());
  }

  public static ProfileLanguageUseCase provideLanguageUseCase(ProfileModule instance,
      ProfileLanguageLoader loader) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLanguageUseCase(loader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
