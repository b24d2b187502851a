package com.calrizo.calrizo.bg.profilepicture;

/**
 * Provides the interactor of {@link UploadPictureServiceModule}; the module hands back the given interactor.
 */
public final class UploadPictureInteractorFactory {
  public static UploadPictureInteractor provideInteractor(
      UploadPictureServiceModule module, UploadPictureSyncInteractor interactor) {
    // The module's return value is ignored. The given interactor, which the module hands back
    // unchanged, is checked and returned.
    module.provideInteractor(interactor);
    dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
