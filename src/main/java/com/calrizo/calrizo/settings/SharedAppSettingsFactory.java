package com.calrizo.calrizo.settings;

import android.content.Context;

import d.a.c_2;

import e.a.a_2;

/**
 * Builds a fresh SharedAppSettings from the provided Context on each get.
 */
public final class SharedAppSettingsFactory implements c_2<SharedAppSettings> {
  private final a_2<Context> contextProvider;

  public SharedAppSettingsFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedAppSettings get() {
    return newInstance(contextProvider.get());
  }

  public static SharedAppSettingsFactory create(a_2<Context> contextProvider) {
    return new SharedAppSettingsFactory(contextProvider);
  }

  public static SharedAppSettings newInstance(Context context) {
    return new SharedAppSettings(context);
  }
}
