/*
 * Supplies the ConfigurableSyncInteractor binding: passes the implementation through the module
 * method, rejects null, and returns that same instance.
 */
package com.calrizo.calrizo.d.k.files;

import dagger.internal.Preconditions;

public final class ConfigurableSyncProvider {
  public static ConfigurableSyncInteractor provideConfigurable(
      InteractorsModule instance, ConfigurableSyncInteractorImpl sync) {
    instance.provideConfigurableSync(sync);
    Preconditions.checkNotNull(sync, "Cannot return null from a non-@Nullable @Provides method");
    return sync;
  }
}
