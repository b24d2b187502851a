/*
 * Builds a ProfileSyncInteractor from the view and use case, exposing its package-private
 * constructor through a public method.
 */
package com.calrizo.calrizo.bg.profile;

import com.calrizo.calrizo.domain.profile.UserResponseUseCase;

/**
 * Creates {@link ProfileSyncInteractor} instances.
 */
public final class ProfileSyncInteractorFactory {
  public static ProfileSyncInteractor newInstance(
      ProfileView view, UserResponseUseCase useCase) {
    return new ProfileSyncInteractor(view, useCase);
  }
}
