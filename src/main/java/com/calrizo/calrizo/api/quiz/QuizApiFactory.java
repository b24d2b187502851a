/*
 * Dagger factory that builds a QuizApiImpl and hands it four dependencies through BaseApiInjector.
 * get() constructs with the no-argument constructor, then pulls one value from each provider and
 * passes it to the matching setter. Every call to get() therefore yields a fresh instance.
 */
package com.calrizo.calrizo.api.quiz;

import com.calrizo.calrizo.api.service.BaseApiInjector;
import com.calrizo.calrizo.api.CalriZoApi;
import com.calrizo.calrizo.api.UserSearchApi;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.data.session.CredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizApiFactory implements Factory<QuizApiImpl> {
  private final Provider<NetworkStatus> clientProvider;

  private final Provider<CalriZoApi> tokenProvider;

  private final Provider<UserSearchApi> cacheProvider;

  private final Provider<CredentialsStore> prefsProvider;

  public QuizApiFactory(Provider<NetworkStatus> clientProvider,
      Provider<CalriZoApi> tokenProvider, Provider<UserSearchApi> cacheProvider,
      Provider<CredentialsStore> prefsProvider) {
    this.clientProvider = clientProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public QuizApiImpl get() {
    // newInstance() only constructs the object. The dependencies arrive through the setter calls
    // below, so a caller that bypasses get() would have to inject them itself.
    QuizApiImpl instance = newInstance();
    // Each Provider.get() runs on every factory get(), so whether instances share these objects is
    // decided by the providers, not here.
    BaseApiInjector.setNetworkStatus(instance, clientProvider.get());
    BaseApiInjector.setApiService(instance, tokenProvider.get());
    BaseApiInjector.setApiConfig(instance, cacheProvider.get());
    BaseApiInjector.setSessionStore(instance, prefsProvider.get());
    return instance;
  }

  public static QuizApiFactory create(Provider<NetworkStatus> clientProvider,
      Provider<CalriZoApi> tokenProvider, Provider<UserSearchApi> cacheProvider,
      Provider<CredentialsStore> prefsProvider) {
    // create() is the static entry point that Dagger code uses to wire the four providers.
    return new QuizApiFactory(clientProvider, tokenProvider, cacheProvider, prefsProvider);
  }

  public static QuizApiImpl newInstance() {
    return new QuizApiImpl();
  }
}
