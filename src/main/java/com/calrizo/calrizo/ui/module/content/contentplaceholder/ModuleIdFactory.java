package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import d.a.c_2;

/**
 * Static access to the module id provider, which falls back to -1.
 */
public final class ModuleIdFactory implements c_2<Integer> {
  /** Proxies {@link ContentPlaceholderModule#provideModuleId()}. */
  public static int provideModuleId(ContentPlaceholderModule instance) {
    return instance.provideModuleId();
  }
}
