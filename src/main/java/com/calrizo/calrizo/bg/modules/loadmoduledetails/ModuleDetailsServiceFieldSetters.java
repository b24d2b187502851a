/*
 * Assigns the service's injected fields directly; this works because broadcaster and
 * moduleDetailsLoader are package-private and these setters share the service's package.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

import com.calrizo.calrizo.sync.LocalBroadcaster;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModuleDetailsServiceFieldSetters {
  public static void injectBroadcaster(LoadModuleDetailsService instance,
      LocalBroadcaster broadcaster) {
    instance.broadcaster = broadcaster;
  }

  public static void injectLoader(LoadModuleDetailsService instance, ModuleDetailsLoader loader) {
    instance.moduleDetailsLoader = loader;
  }

}
