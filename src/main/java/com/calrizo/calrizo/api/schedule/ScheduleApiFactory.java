/*
 * Dagger factory that produces ScheduleApiImpl instances. get() first constructs a bare object
 * through newInstance(). It then takes one value from each of the four providers and hands each to
 * the matching BaseApiInjector setter. A new instance is created and injected on every call.
 */
package com.calrizo.calrizo.api.schedule;

import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleApiFactory implements Factory<ScheduleApiImpl> {
  private final Provider<NetworkStatus> clientProvider;

  private final Provider<CalriZoApi> tokenProvider;

  private final Provider<UserSearchApi> cacheProvider;

  private final Provider<CredentialsStore> prefsProvider;

  public ScheduleApiFactory(Provider<NetworkStatus> clientProvider,
      Provider<CalriZoApi> tokenProvider, Provider<UserSearchApi> cacheProvider,
      Provider<CredentialsStore> prefsProvider) {
    this.clientProvider = clientProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ScheduleApiImpl get() {
    // The constructor takes no arguments, so at this point the inherited networkStatus and
    // apiService have not yet been given by this factory.
    ScheduleApiImpl instance = newInstance();
    BaseApiInjector.setNetworkStatus(instance, clientProvider.get());
    BaseApiInjector.setApiService(instance, tokenProvider.get());
    BaseApiInjector.setApiConfig(instance, cacheProvider.get());
    // The setters run in a fixed sequence, but each is independent. The instance is returned only
    // after all four have been applied.
    BaseApiInjector.setSessionStore(instance, prefsProvider.get());
    return instance;
  }

  public static ScheduleApiFactory create(Provider<NetworkStatus> clientProvider,
      Provider<CalriZoApi> tokenProvider, Provider<UserSearchApi> cacheProvider,
      Provider<CredentialsStore> prefsProvider) {
    // create() just stores the providers; nothing is resolved until get() is called.
    return new ScheduleApiFactory(clientProvider, tokenProvider, cacheProvider, prefsProvider);
  }

  public static ScheduleApiImpl newInstance() {
    return new ScheduleApiImpl();
  }
}
