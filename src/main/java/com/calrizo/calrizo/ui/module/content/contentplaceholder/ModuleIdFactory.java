/*
 * Forwards to the module's provideModuleId, which gives -1 without a module argument.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;


public final class ModuleIdFactory {
  /** Proxies {@link ContentPlaceholderModule#provideModuleId()}. */
  public static int provideModuleId(ContentPlaceholderModule instance) {
    return instance.provideModuleId();
  }
}
