/*
 * Builds a fresh LanguagePresenter on every get call, pulling the view and the profile update use
 * case from their providers at that moment.
 */
package com.calrizo.calrizo.background.language;

import com.calrizo.calrizo.domain.profile.ProfileUpdateUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LanguagePresenterFactory implements Factory<LanguagePresenter> {
    private final Provider<LanguageView> viewProvider;
    private final Provider<ProfileUpdateUseCase> profileRepositoryProvider;

    public LanguagePresenterFactory(Provider<LanguageView> viewProvider, Provider<ProfileUpdateUseCase> profileRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public LanguagePresenter get() {
        return newInstance(viewProvider.get(), profileRepositoryProvider.get());
    }

    /**
     * Lets callers that already hold both dependencies build the presenter without providers,
     * which works because this class shares the constructor's package.
     */
    public static LanguagePresenter newInstance(
            LanguageView view, ProfileUpdateUseCase profileRepository) {
        return new LanguagePresenter(view, profileRepository);
    }
}
