/*
 * Builds ProfileServiceImpl instances for injection. get calls the no-argument constructor, then
 * uses BaseApiInjector to set the network status, API client, config and credentials store, taking
 * a value from each provider on every call. These four members back the connectivity check, the
 * request calls and getToken in ProfileServiceImpl, so they are set before the instance is
 * returned.
 */
package com.calrizo.calrizo.profile;

import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileServiceImpl_Factory implements Factory<ProfileServiceImpl> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<CalriZoApi> apiServiceProvider;

  private final Provider<UserSearchApi> apiConfigProvider;

  private final Provider<CredentialsStore> sessionStoreProvider;

  public ProfileServiceImpl_Factory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CalriZoApi> apiServiceProvider,
      Provider<UserSearchApi> apiConfigProvider,
      Provider<CredentialsStore> sessionStoreProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public ProfileServiceImpl get() {
    // Construction has to come first, because the setters that follow need an instance to act on.
    ProfileServiceImpl instance = newInstance();
    BaseApiInjector.setNetworkStatus(instance, networkStatusProvider.get());
    BaseApiInjector.setApiService(instance, apiServiceProvider.get());
    BaseApiInjector.setApiConfig(instance, apiConfigProvider.get());
    BaseApiInjector.setSessionStore(instance, sessionStoreProvider.get());
    return instance;
  }

  /**
   * A static entry point that wraps the four providers in a new factory.
   */
  public static ProfileServiceImpl_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CalriZoApi> apiServiceProvider,
      Provider<UserSearchApi> apiConfigProvider,
      Provider<CredentialsStore> sessionStoreProvider) {
    return new ProfileServiceImpl_Factory(
        networkStatusProvider, apiServiceProvider, apiConfigProvider, sessionStoreProvider);
  }

  /**
   * This only runs the constructor. The setter calls in get are not applied here.
   */
  public static ProfileServiceImpl newInstance() {
    return new ProfileServiceImpl();
  }
}
