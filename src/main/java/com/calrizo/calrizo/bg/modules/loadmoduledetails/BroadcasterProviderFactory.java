/*
 * Supplies a LocalBroadcaster from LoadModuleDetailsModule: get() delegates to the static
 * provideBroadcaster, which calls the module's createBroadcaster and refuses a null result.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

import com.calrizo.calrizo.sync.LocalBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcasterProviderFactory implements Factory<LocalBroadcaster> {
  private final LoadModuleDetailsModule module;

  public BroadcasterProviderFactory(LoadModuleDetailsModule module) {
    this.module = module;
  }

  @Override
  public LocalBroadcaster get() {
    return provideBroadcaster(module);
  }

  public static LocalBroadcaster provideBroadcaster(LoadModuleDetailsModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if
    // createBroadcaster returns null; otherwise each call yields the broadcaster the module has
    // just constructed.
    return Preconditions.checkNotNull(instance.createBroadcaster(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
