/*
 * Applies a language code in one pass. It reports start to the view, switches the locale for three
 * known codes, sends the code to the profile update use case, then reports end. Any Throwable on
 * the way is printed and passed to the view's onError instead of end.
 */
package com.calrizo.calrizo.background.language;

import com.calrizo.calrizo.domain.profile.ProfileUpdateUseCase;
import com.calrizo.calrizo.network.models.ProfileRequest;
import com.calrizo.calrizo.ui.utils.LocaleContextWrapper;

import java.util.Locale;

public class LanguagePresenter implements LanguageSetter {

    private final LanguageView view;
    private final ProfileUpdateUseCase profileRepository;

    LanguagePresenter(LanguageView view, ProfileUpdateUseCase profileRepository) {
        this.view = view;
        this.profileRepository = profileRepository;
    }

    @Override
    public void setLanguage(String language) {
        try {
            view.onSetLanguageStart();
            // Other codes leave the locale unchanged but still reach the profile. For example,
            // "es-ES" misses all three branches and goes straight to execute.
            if("en-GB".equals(language)){
                LocaleContextWrapper.setLocale(view.getContext(), Locale.UK.getDisplayLanguage());
            } else if("de-DE".equals(language)){
                LocaleContextWrapper.setLocale(view.getContext(), Locale.GERMAN.getDisplayLanguage());
            } else if("fr-FR".equals(language)){
                LocaleContextWrapper.setLocale(view.getContext(), Locale.FRENCH.getDisplayLanguage());
            }
            profileRepository.execute(new ProfileRequest(language));
            view.onSetLanguageEnd();
        } catch (Throwable t) {
            t.printStackTrace();
            view.onError(t);
        }
    }
}
