/*
 * Dagger factory that builds the remote source implementation. get() creates an instance with the
 * no-argument constructor, then injects its four base-class dependencies through BaseApiInjector
 * setters, pulling each from its own provider on every call. apiClientProvider supplies the
 * NetworkStatus, sessionManagerProvider the CalriZoApi, configSourceProvider the UserSearchApi,
 * and progressTrackerProvider the CredentialsStore.
 */
package com.calrizo.calrizo.elearningremote;

import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElearningRemoteSourceImpl_Factory implements Factory<ElearningRemoteSourceImpl> {
  private final Provider<NetworkStatus> apiClientProvider;

  private final Provider<CalriZoApi> sessionManagerProvider;

  private final Provider<UserSearchApi> configSourceProvider;

  private final Provider<CredentialsStore> progressTrackerProvider;

  public ElearningRemoteSourceImpl_Factory(Provider<NetworkStatus> apiClientProvider,
      Provider<CalriZoApi> sessionManagerProvider, Provider<UserSearchApi> configSourceProvider,
      Provider<CredentialsStore> progressTrackerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.configSourceProvider = configSourceProvider;
    this.progressTrackerProvider = progressTrackerProvider;
  }

  public static ElearningRemoteSourceImpl_Factory create(Provider<NetworkStatus> apiClientProvider,
      Provider<CalriZoApi> sessionManagerProvider, Provider<UserSearchApi> configSourceProvider,
      Provider<CredentialsStore> progressTrackerProvider) {
    return new ElearningRemoteSourceImpl_Factory(apiClientProvider, sessionManagerProvider, configSourceProvider, progressTrackerProvider);
  }

  /**
   * Returns an instance with none of the base-class dependencies set; get() fills them in
   * afterwards.
   */
  public static ElearningRemoteSourceImpl newInstance() {
    return new ElearningRemoteSourceImpl();
  }

  @Override
  public ElearningRemoteSourceImpl get() {
    ElearningRemoteSourceImpl instance = newInstance();
    // All four setters run before the instance leaves get(), so the API client and token source
    // are in place before any fetch method can use them.
    BaseApiInjector.setNetworkStatus(instance, apiClientProvider.get());
    BaseApiInjector.setApiService(instance, sessionManagerProvider.get());
    BaseApiInjector.setApiConfig(instance, configSourceProvider.get());
    BaseApiInjector.setSessionStore(instance, progressTrackerProvider.get());
    return instance;
  }
}
