/*
 * Dagger factory for TenantServiceImpl. get() constructs the service with the AppSettings, then
 * sets the four BaseApiService dependencies through BaseApiInjector. Every provider is asked again
 * on each call, so each get() returns a new, fully wired instance.
 */
package com.calrizo.calrizo.api.tenant;

import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike the other factories, the AppSettings is passed through the constructor, then the base
 * fields are injected.
 */
public final class TenantServiceImplFactory implements Factory<TenantServiceImpl> {
  private final Provider<AppSettings> databaseProvider;

  private final Provider<NetworkStatus> clientProvider;

  private final Provider<CalriZoApi> tokenProvider;

  private final Provider<UserSearchApi> cacheProvider;

  private final Provider<CredentialsStore> prefsProvider;

  public TenantServiceImplFactory(Provider<AppSettings> databaseProvider,
      Provider<NetworkStatus> clientProvider, Provider<CalriZoApi> tokenProvider,
      Provider<UserSearchApi> cacheProvider, Provider<CredentialsStore> prefsProvider) {
    this.databaseProvider = databaseProvider;
    this.clientProvider = clientProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TenantServiceImpl get() {
    // The AppSettings has to be supplied up front, since the flag setters use it.
    TenantServiceImpl instance = newInstance(databaseProvider.get());
    // clientProvider supplies the NetworkStatus, tokenProvider the CalriZoApi set as the API
    // service, cacheProvider the UserSearchApi set as the API config, and prefsProvider the
    // CredentialsStore set as the session store.
    BaseApiInjector.setNetworkStatus(instance, clientProvider.get());
    BaseApiInjector.setApiService(instance, tokenProvider.get());
    BaseApiInjector.setApiConfig(instance, cacheProvider.get());
    BaseApiInjector.setSessionStore(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is asked until get().
   */
  public static TenantServiceImplFactory create(Provider<AppSettings> databaseProvider,
      Provider<NetworkStatus> clientProvider, Provider<CalriZoApi> tokenProvider,
      Provider<UserSearchApi> cacheProvider, Provider<CredentialsStore> prefsProvider) {
    return new TenantServiceImplFactory(databaseProvider, clientProvider, tokenProvider, cacheProvider, prefsProvider);
  }

  /**
   * Only constructs. The base fields stay unset until the BaseApiInjector calls in get() have run,
   * so a caller using this alone must set them the same way.
   */
  public static TenantServiceImpl newInstance(AppSettings store) {
    return new TenantServiceImpl(store);
  }
}
