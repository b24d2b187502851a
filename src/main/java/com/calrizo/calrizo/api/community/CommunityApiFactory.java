/*
 * Dagger factory that builds a CommunityApiImpl and fills its four inherited BaseApiService fields
 * through BaseApiInjector. Each get() call makes a fresh instance and pulls every dependency anew
 * from its provider, so any sharing or scoping of those dependencies is decided by the providers
 * themselves.
 */
package com.calrizo.calrizo.api.community;

import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityApiFactory implements Factory<CommunityApiImpl> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<CalriZoApi> apiServiceProvider;

  private final Provider<UserSearchApi> apiConfigProvider;

  private final Provider<CredentialsStore> sessionStoreProvider;

  public CommunityApiFactory(Provider<NetworkStatus> networkStatusProvider,
      Provider<CalriZoApi> apiServiceProvider, Provider<UserSearchApi> apiConfigProvider,
      Provider<CredentialsStore> sessionStoreProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public CommunityApiImpl get() {
    // The no-argument constructor leaves all inherited fields null; CommunityApiImpl reads
    // networkStatus and apiConfig in every method, so these setters must run before the instance
    // is handed out.
    CommunityApiImpl instance = newInstance();
    BaseApiInjector.setNetworkStatus(instance, networkStatusProvider.get());
    BaseApiInjector.setApiService(instance, apiServiceProvider.get());
    BaseApiInjector.setApiConfig(instance, apiConfigProvider.get());
    BaseApiInjector.setSessionStore(instance, sessionStoreProvider.get());
    return instance;
  }

  public static CommunityApiFactory create(Provider<NetworkStatus> networkStatusProvider,
      Provider<CalriZoApi> apiServiceProvider, Provider<UserSearchApi> apiConfigProvider,
      Provider<CredentialsStore> sessionStoreProvider) {
    // Static builder that only stores the four providers; none of them is called until get().
    return new CommunityApiFactory(networkStatusProvider, apiServiceProvider, apiConfigProvider, sessionStoreProvider);
  }

  public static CommunityApiImpl newInstance() {
    return new CommunityApiImpl();
  }
}
