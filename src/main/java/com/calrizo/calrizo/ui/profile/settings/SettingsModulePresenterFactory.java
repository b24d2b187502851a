/*
 * Calls the module's presenter provider and rejects a null result with a NullPointerException,
 * since the provider isn't marked nullable.
 */
package com.calrizo.calrizo.ui.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModulePresenterFactory {
  public static SettingsPresenter providePresenter(SettingsModule factoryInstance,
      SettingsPresenterImpl parameter) {
    return Preconditions.checkNotNull(factoryInstance.providePresenter(parameter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
