package com.calrizo.calrizo.settings;

import android.content.Context;

import d.a.c_2;

import e.a.a_2;

/**
 * Builds a fresh SharedServiceSettings from the provided Context on each get.
 */
public final class SharedServiceSettingsFactory implements c_2<SharedServiceSettings> {
  private final a_2<Context> contextProvider;

  public SharedServiceSettingsFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedServiceSettings get() {
    return newInstance(contextProvider.get());
  }

  public static SharedServiceSettingsFactory create(a_2<Context> contextProvider) {
    return new SharedServiceSettingsFactory(contextProvider);
  }

  public static SharedServiceSettings newInstance(Context context) {
    return new SharedServiceSettings(context);
  }
}
