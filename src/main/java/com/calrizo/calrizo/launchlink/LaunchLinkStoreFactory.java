/*
 * Dagger factory that creates a LaunchLinkStore on each get(), passing it the remote source taken
 * from its provider.
 */
package com.calrizo.calrizo.launchlink;

import com.calrizo.calrizo.elearningremote.ElearningRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchLinkStoreFactory implements Factory<LaunchLinkStore> {
  private final Provider<ElearningRemoteSource> repositoryProvider;

  public LaunchLinkStoreFactory(Provider<ElearningRemoteSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LaunchLinkStoreFactory create(Provider<ElearningRemoteSource> repositoryProvider) {
    return new LaunchLinkStoreFactory(repositoryProvider);
  }

  /**
   * Each call builds a new store with its own subject, so URLs published by one store never appear
   * on another store's urlStream().
   */
  public static LaunchLinkStore newInstance(ElearningRemoteSource repository) {
    return new LaunchLinkStore(repository);
  }

  @Override
  public LaunchLinkStore get() {
    return newInstance(repositoryProvider.get());
  }
}
