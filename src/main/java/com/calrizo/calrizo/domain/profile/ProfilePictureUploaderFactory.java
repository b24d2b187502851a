/*
 * Dagger factory that builds a new ProfilePictureUploader on each get(), using the UserApi and
 * CredentialsStore its providers return at that moment.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.api.user.UserApi;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePictureUploaderFactory implements Factory<ProfilePictureUploader> {
  private final Provider<UserApi> apiProvider;

  private final Provider<CredentialsStore> sessionProvider;

  public ProfilePictureUploaderFactory(Provider<UserApi> apiProvider,
      Provider<CredentialsStore> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ProfilePictureUploader get() {
    return newProfilePictureUploader(apiProvider.get(), sessionProvider.get());
  }

  /**
   * Constructs directly, so the result is never null and needs no check.
   */
  public static ProfilePictureUploader newProfilePictureUploader(UserApi api,
      CredentialsStore session) {
    return new ProfilePictureUploader(api, session);
  }
}
