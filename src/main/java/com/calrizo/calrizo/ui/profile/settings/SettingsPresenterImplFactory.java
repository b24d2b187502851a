/*
 * Builds a SettingsPresenterImpl from its five dependencies in the constructor's argument order,
 * giving callers a public static route to the package-private constructor.
 */
package com.calrizo.calrizo.ui.profile.settings;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.domain.profile.ProfileLanguageUseCase;
import com.calrizo.calrizo.intents.IntentHelper;

import dagger.internal.Factory;

public final class SettingsPresenterImplFactory {
  public static SettingsPresenterImpl newInstance(SettingsMvpView view, CredentialsStore session,
      AppSettings preferences, IntentHelper broadcastManager,
      ProfileLanguageUseCase languageStorage) {
    return new SettingsPresenterImpl(view, session, preferences, broadcastManager, languageStorage);
  }
}
