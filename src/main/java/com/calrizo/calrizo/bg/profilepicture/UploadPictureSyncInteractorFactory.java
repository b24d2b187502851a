/*
 * Creates an UploadPictureSyncInteractor from a view and use case through a public method, since
 * the constructor itself is package-private.
 */
package com.calrizo.calrizo.bg.profilepicture;

import com.calrizo.calrizo.domain.profile.ProfileImageUseCase;

/**
 * Creates {@link UploadPictureSyncInteractor} instances.
 */
public final class UploadPictureSyncInteractorFactory {
  public static UploadPictureSyncInteractor newInstance(
      UploadPictureView view, ProfileImageUseCase useCase) {
    return new UploadPictureSyncInteractor(view, useCase);
  }
}
