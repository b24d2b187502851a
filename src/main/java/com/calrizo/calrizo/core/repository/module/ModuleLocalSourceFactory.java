/*
 * Creates a new ModuleLocalSourceImpl from the given ModuleService on each call, with no caching.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.module.ModuleService;

public final class ModuleLocalSourceFactory {
  public static ModuleLocalSourceImpl provideInstance(ModuleService moduleApi) {
    return new ModuleLocalSourceImpl(moduleApi);
  }
}
