/*
 * Dagger Factory that creates a new SharedServiceSettings from the provided Context on each get;
 * being in the same package, it can call the package-private constructor.
 */
package com.calrizo.calrizo.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedServiceSettingsFactory implements Factory<SharedServiceSettings> {
  private final Provider<Context> contextProvider;

  public SharedServiceSettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedServiceSettings get() {
    return newInstance(contextProvider.get());
  }

  public static SharedServiceSettingsFactory create(Provider<Context> contextProvider) {
    return new SharedServiceSettingsFactory(contextProvider);
  }

  public static SharedServiceSettings newInstance(Context context) {
    return new SharedServiceSettings(context);
  }
}
