/*
 * Returns the module's stored view, and throws a NullPointerException if the module was built with
 * null.
 */
package com.calrizo.calrizo.ui.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModuleViewFactory {
  public static SettingsMvpView provideView(SettingsModule factoryInstance) {
    return Preconditions.checkNotNull(factoryInstance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
