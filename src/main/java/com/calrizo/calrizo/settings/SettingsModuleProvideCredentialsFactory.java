/*
 * Dagger Factory for CredentialsStore: get takes a SharedCredentialsStore from its provider,
 * passes it through SettingsModule.provideCredentialsStore and returns it typed as the interface,
 * rejecting null.
 */
package com.calrizo.calrizo.settings;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.data.session.SharedCredentialsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModuleProvideCredentialsFactory implements Factory<CredentialsStore> {
  private final SettingsModule module;

  /**
   * Supplies the concrete store; callers of get see only the CredentialsStore interface.
   */
  private final Provider<SharedCredentialsStore> credentialsStoreProvider;

  public SettingsModuleProvideCredentialsFactory(SettingsModule module,
      Provider<SharedCredentialsStore> credentialsStoreProvider) {
    this.module = module;
    this.credentialsStoreProvider = credentialsStoreProvider;
  }

  @Override
  public CredentialsStore get() {
    return proxyProvideCredentialsStore(module, credentialsStoreProvider.get());
  }

  public static SettingsModuleProvideCredentialsFactory create(SettingsModule module,
      Provider<SharedCredentialsStore> credentialsStoreProvider) {
    return new SettingsModuleProvideCredentialsFactory(module, credentialsStoreProvider);
  }

  /**
   * checkNotNull throws NullPointerException with this message if the module returns null, so get
   * never returns null.
   */
  public static CredentialsStore proxyProvideCredentialsStore(SettingsModule instance,
      SharedCredentialsStore credentialsStore) {
    return Preconditions.checkNotNull(instance.provideCredentialsStore(credentialsStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
