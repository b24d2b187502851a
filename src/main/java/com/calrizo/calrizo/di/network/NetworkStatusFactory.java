package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.connectivity.ConnectivityChecker;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;

import d.a.c_2;
import d.a.e_2;
import e.a.a_2;

/**
 * Binds NetworkStatus to ConnectivityChecker. Each get() returns whatever checker the provider
 * yields, so sharing depends on that provider.
 */
@SuppressWarnings("all")
public final class NetworkStatusFactory implements c_2<NetworkStatus> {
  private final NetworkModule module;

  private final a_2<ConnectivityChecker> provider;

  public NetworkStatusFactory(NetworkModule module, a_2<ConnectivityChecker> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NetworkStatus get() {
    return provideNetworkStatus(module, provider.get());
  }

  public static NetworkStatusFactory create(NetworkModule module,
      a_2<ConnectivityChecker> provider) {
    return new NetworkStatusFactory(module, provider);
  }

  public static NetworkStatus provideNetworkStatus(NetworkModule instance,
      ConnectivityChecker connectivityChecker) {
    // The checker is returned unchanged by the module; the message marks this binding as
    // non-nullable.
    return e_2.c(instance.provideNetworkStatus(connectivityChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
