/*
 * Returns the stored language preference from AppSettings; execute ignores its Void argument and
 * does no Realm work of its own.
 */
package com.calrizo.calrizo.domain.profile;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.base.BaseRealmAccessor;

/**
 * Get the user's language preference
 */
public class ProfileLanguageLoader extends BaseRealmAccessor implements ProfileLanguageUseCase {
    private final AppSettings profileStore;

    ProfileLanguageLoader(AppSettings profileStore) {
        this.profileStore = profileStore;
    }


    @Override
    public String execute(Void aVoid) throws Throwable {
        return profileStore.getLanguage();
    }
}
