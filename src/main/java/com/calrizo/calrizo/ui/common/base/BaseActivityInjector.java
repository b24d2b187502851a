/*
 * Static setters that fill BaseActivity's package-private preferences, session and repository
 * fields. They must run before onUnauthorized or changeLanguage is called, because those methods
 * use these fields directly.
 */
package com.calrizo.calrizo.ui.common.base;

import com.calrizo.calrizo.domain.repository.analytics.ProfileRepository;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;

public final class BaseActivityInjector {
    public static void injectPreferences(BaseActivity activity, AppSettings settings) {
        activity.preferences = settings;
    }

    public static void injectSession(BaseActivity activity, CredentialsStore sessionManager) {
        activity.sessionManager = sessionManager;
    }

    public static void injectRepository(BaseActivity activity, ProfileRepository repository) {
        activity.repository = repository;
    }


}
