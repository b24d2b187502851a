/*
 * Dagger Factory that makes a new SharedAppSettings from the provided Context on every get;
 * newInstance does the same construction without a provider.
 */
package com.calrizo.calrizo.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedAppSettingsFactory implements Factory<SharedAppSettings> {
  private final Provider<Context> contextProvider;

  public SharedAppSettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedAppSettings get() {
    return newInstance(contextProvider.get());
  }

  public static SharedAppSettingsFactory create(Provider<Context> contextProvider) {
    return new SharedAppSettingsFactory(contextProvider);
  }

  public static SharedAppSettings newInstance(Context context) {
    return new SharedAppSettings(context);
  }
}
