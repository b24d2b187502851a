/*
 * Dagger Factory that builds a SharedCredentialsStore from the provided Context and then sets its
 * apiClient through CredentialsStoreInjector, returning a new store on every get.
 */
package com.calrizo.calrizo.data.session;

import android.content.Context;

import com.calrizo.calrizo.api.CalriZoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedCredentialsStoreFactory implements Factory<SharedCredentialsStore> {
  private final Provider<Context> contextProvider;

  private final Provider<CalriZoApi> apiClientProvider;

  public SharedCredentialsStoreFactory(Provider<Context> contextProvider,
      Provider<CalriZoApi> apiClientProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Construction comes first and injection after, because the constructor takes only the context
   * and apiClient stays null until the injector runs.
   */
  @Override
  public SharedCredentialsStore get() {
    SharedCredentialsStore instance = newInstance(contextProvider.get());
    CredentialsStoreInjector.injectApiClient(instance, apiClientProvider.get());
    return instance;
  }

  public static SharedCredentialsStoreFactory create(Provider<Context> contextProvider,
      Provider<CalriZoApi> apiClientProvider) {
    return new SharedCredentialsStoreFactory(contextProvider, apiClientProvider);
  }

  /**
   * Builds the store without injection, so the result has no apiClient.
   */
  public static SharedCredentialsStore newInstance(Context context) {
    return new SharedCredentialsStore(context);
  }
}
