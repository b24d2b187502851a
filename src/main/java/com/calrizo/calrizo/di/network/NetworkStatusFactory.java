/*
 * Supplies NetworkStatus backed by ConnectivityChecker: each get() takes a checker from the
 * provider, and NetworkModule.provideNetworkStatus returns that same object as the interface, so
 * status checks go to whichever checker instance the provider chooses.
 */
package com.calrizo.calrizo.di.network;

import com.calrizo.calrizo.api.connectivity.ConnectivityChecker;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class NetworkStatusFactory implements Factory<NetworkStatus> {
  private final NetworkModule module;

  private final Provider<ConnectivityChecker> provider;

  public NetworkStatusFactory(NetworkModule module, Provider<ConnectivityChecker> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NetworkStatus get() {
    return provideNetworkStatus(module, provider.get());
  }

  public static NetworkStatusFactory create(NetworkModule module,
      Provider<ConnectivityChecker> provider) {
    return new NetworkStatusFactory(module, provider);
  }

  /**
   * A null result throws NullPointerException with the message; otherwise the argument comes back
   * as is.
   */
  public static NetworkStatus provideNetworkStatus(NetworkModule instance,
      ConnectivityChecker connectivityChecker) {
    return Preconditions.checkNotNull(instance.provideNetworkStatus(connectivityChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
