/*
 * Dagger factory that creates a new ConnectivityChecker from the provided Context on each get().
 * create only wraps the provider, and newInstance lets code in this package pass a Context
 * directly.
 */
package com.calrizo.calrizo.api.connectivity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityCheckerFactory implements Factory<ConnectivityChecker> {
  private final Provider<Context> contextProvider;

  public ConnectivityCheckerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityChecker get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectivityCheckerFactory create(Provider<Context> contextProvider) {
    return new ConnectivityCheckerFactory(contextProvider);
  }

  public static ConnectivityChecker newInstance(Context context) {
    return new ConnectivityChecker(context);
  }
}
