package com.calrizo.calrizo.settings;

import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.data.session.SharedCredentialsStore;

import d.a.c_2;
import d.a.e_2;

import e.a.a_2;

/**
 * Supplies CredentialsStore by passing the provided SharedCredentialsStore through the module.
 */
public final class SettingsModuleProvideCredentialsFactory implements c_2<CredentialsStore> {
  private final SettingsModule module;

  private final a_2<SharedCredentialsStore> credentialsStoreProvider;

  public SettingsModuleProvideCredentialsFactory(SettingsModule module,
      a_2<SharedCredentialsStore> credentialsStoreProvider) {
    this.module = module;
    this.credentialsStoreProvider = credentialsStoreProvider;
  }

  @Override
  public CredentialsStore get() {
    return proxyProvideCredentialsStore(module, credentialsStoreProvider.get());
  }

  public static SettingsModuleProvideCredentialsFactory create(SettingsModule module,
      a_2<SharedCredentialsStore> credentialsStoreProvider) {
    return new SettingsModuleProvideCredentialsFactory(module, credentialsStoreProvider);
  }

  public static CredentialsStore proxyProvideCredentialsStore(SettingsModule instance,
      SharedCredentialsStore credentialsStore) {
    // Fails with this message if the module returns null, so callers never receive a null store.
    return e_2.c(instance.provideCredentialsStore(credentialsStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
