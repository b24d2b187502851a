package com.calrizo.calrizo.bg.profile;

/**
 * Provides the interactor of {@link ProfileServiceModule}; the module hands back the given interactor.
 */
public final class ProfileInteractorFactory {
  public static ProfileInteractor provideInteractor(
      ProfileServiceModule module, ProfileSyncInteractor interactor) {
    // The module's return value is ignored. The given interactor, which the module hands back
    // unchanged, is checked and returned.
    module.provideInteractor(interactor);
    dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
