package com.calrizo.calrizo.data.session;

import android.content.Context;

import com.calrizo.calrizo.api.CalriZoApi;

import d.a.c_2;

import e.a.a_2;

/**
 * Creates the store, then injects the API client, which the constructor does not take.
 */
public final class SharedCredentialsStoreFactory implements c_2<SharedCredentialsStore> {
  private final a_2<Context> contextProvider;

  private final a_2<CalriZoApi> apiClientProvider;

  public SharedCredentialsStoreFactory(a_2<Context> contextProvider,
      a_2<CalriZoApi> apiClientProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SharedCredentialsStore get() {
    SharedCredentialsStore instance = newInstance(contextProvider.get());
    // Must run before refreshAccessToken, which uses apiClient.
    CredentialsStoreInjector.injectApiClient(instance, apiClientProvider.get());
    return instance;
  }

  public static SharedCredentialsStoreFactory create(a_2<Context> contextProvider,
      a_2<CalriZoApi> apiClientProvider) {
    return new SharedCredentialsStoreFactory(contextProvider, apiClientProvider);
  }

  public static SharedCredentialsStore newInstance(Context context) {
    return new SharedCredentialsStore(context);
  }
}
