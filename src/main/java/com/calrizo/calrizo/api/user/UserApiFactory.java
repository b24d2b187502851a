/*
 * Dagger factory for UserApiImpl. Each get() constructs a new instance with the no-argument
 * constructor. It then injects the network status, Retrofit service, UserSearchApi and
 * CredentialsStore values taken from the providers at that moment, through BaseApiInjector's
 * setters.
 */
package com.calrizo.calrizo.api.user;

import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserApiFactory implements Factory<UserApiImpl> {
  private final Provider<NetworkStatus> clientProvider;

  private final Provider<CalriZoApi> tokenProvider;

  private final Provider<UserSearchApi> cacheProvider;

  private final Provider<CredentialsStore> prefsProvider;

  public UserApiFactory(Provider<NetworkStatus> clientProvider,
      Provider<CalriZoApi> tokenProvider, Provider<UserSearchApi> cacheProvider,
      Provider<CredentialsStore> prefsProvider) {
    this.clientProvider = clientProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserApiImpl get() {
    // newInstance() only allocates the object. Using it without the following setter calls leaves
    // the inherited dependencies unset by this factory.
    UserApiImpl instance = newInstance();
    // clientProvider supplies the NetworkStatus that every request checks before building its
    // Call.
    BaseApiInjector.setNetworkStatus(instance, clientProvider.get());
    // The CalriZoApi provider supplies apiService, which every request goes through.
    BaseApiInjector.setApiService(instance, tokenProvider.get());
    BaseApiInjector.setApiConfig(instance, cacheProvider.get());
    // prefsProvider supplies the CredentialsStore handed to setSessionStore, the last of the four
    // injections.
    BaseApiInjector.setSessionStore(instance, prefsProvider.get());
    return instance;
  }

  public static UserApiFactory create(Provider<NetworkStatus> clientProvider,
      Provider<CalriZoApi> tokenProvider, Provider<UserSearchApi> cacheProvider,
      Provider<CredentialsStore> prefsProvider) {
    // create() stores the providers for later; no provider is queried here.
    return new UserApiFactory(clientProvider, tokenProvider, cacheProvider, prefsProvider);
  }

  public static UserApiImpl newInstance() {
    return new UserApiImpl();
  }
}
