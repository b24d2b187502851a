/*
 * Binds each profile interface to its concrete class by returning the injected object unchanged.
 * The ProfileModule provider factories call these methods and reject a null result.
 */
package com.calrizo.calrizo.domain.profile;

public class ProfileModule {

    ProfileLanguageUseCase provideLanguageUseCase(ProfileLanguageLoader loader) {
        return loader;
    }

    UserResponseUseCase provideUserResponseUseCase(UserFetcher fetcher) {
        return fetcher;
    }

    ProfileImageUseCase provideProfileUseCase(ProfilePictureUploader uploader) {
        return uploader;
    }

    ProfileUpdateUseCase provideUpdateProfileUseCase(ProfileUpdater updater) {
        return updater;
    }

    ProfileSaveUseCase provideSaveProfileUseCase(ProfileSaver saver) {
        return saver;
    }

    UserIdUseCase provideUserIdUseCase(UserIdFetcher fetcher) {
        return fetcher;
    }
}
