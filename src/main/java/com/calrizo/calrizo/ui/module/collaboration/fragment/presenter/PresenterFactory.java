/*
 * Dagger factory that builds a CollabPresenter from an IntentHelper, ServiceSettings and
 * AppSettings, each taken from its own provider.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment.presenter;

import javax.inject.Provider;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.intents.IntentHelper;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<CollabPresenter> {
  private final Provider<IntentHelper> intentHelperProvider;
  private final Provider<ServiceSettings> serviceSettingsProvider;
  private final Provider<AppSettings> appSettingsProvider;

  public PresenterFactory(Provider<IntentHelper> intentHelperProvider, Provider<ServiceSettings> serviceSettingsProvider, Provider<AppSettings> appSettingsProvider) {
    this.intentHelperProvider = intentHelperProvider;
    this.serviceSettingsProvider = serviceSettingsProvider;
    this.appSettingsProvider = appSettingsProvider;
  }


  /**
   * Static path for callers that already hold the three dependencies; every call constructs a new
   * presenter.
   */
  public static CollabPresenter create(IntentHelper intentHelper, ServiceSettings serviceSettings, AppSettings appSettings) {
    return new CollabPresenter(intentHelper, serviceSettings, appSettings);
  }

  @Override
  public CollabPresenter get() {
    // Each get queries all three providers and builds a fresh presenter, so this factory never
    // shares presenters between callers.
    return create(intentHelperProvider.get(), serviceSettingsProvider.get(), appSettingsProvider.get());
  }
}
