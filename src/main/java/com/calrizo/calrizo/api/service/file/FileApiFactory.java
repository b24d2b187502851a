/*
 * Supplies FileApiImpl to Dagger. Each get() constructs a new instance, then sets networkStatus,
 * apiService, apiConfig and sessionStore from their providers. The providers are held but not
 * called until get(), so each instance receives whatever its providers return at that moment.
 */
package com.calrizo.calrizo.api.service.file;

import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates FileApiImpl instances and injects their base dependencies.
 */

public final class FileApiFactory implements Factory<FileApiImpl> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<CalriZoApi> apiServiceProvider;

  private final Provider<UserSearchApi> apiConfigProvider;

  private final Provider<CredentialsStore> sessionStoreProvider;

  public FileApiFactory(Provider<NetworkStatus> networkStatusProvider,
      Provider<CalriZoApi> apiServiceProvider, Provider<UserSearchApi> apiConfigProvider,
      Provider<CredentialsStore> sessionStoreProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public FileApiImpl get() {
    // The no-argument constructor leaves the inherited fields null; FileApiImpl reads
    // networkStatus and apiService in every method, so both must be set before the instance is
    // used.
    FileApiImpl instance = newInstance();
    BaseApiInjector.setNetworkStatus(instance, networkStatusProvider.get());
    BaseApiInjector.setApiService(instance, apiServiceProvider.get());
    BaseApiInjector.setApiConfig(instance, apiConfigProvider.get());
    BaseApiInjector.setSessionStore(instance, sessionStoreProvider.get());
    return instance;
  }

  /**
   * Static builder; it stores the four providers without calling any of them.
   */
  public static FileApiFactory create(Provider<NetworkStatus> networkStatusProvider,
      Provider<CalriZoApi> apiServiceProvider, Provider<UserSearchApi> apiConfigProvider,
      Provider<CredentialsStore> sessionStoreProvider) {
    return new FileApiFactory(networkStatusProvider, apiServiceProvider, apiConfigProvider, sessionStoreProvider);
  }

  /**
   * A bare instance built here still needs all four fields set through BaseApiInjector before any
   * request method is called.
   */
  public static FileApiImpl newInstance() {
    return new FileApiImpl();
  }
}
