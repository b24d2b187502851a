/*
 * Returns the module's ModuleDb. A null result, as for a fragment without arguments, throws
 * NullPointerException.
 */
package com.calrizo.calrizo.ui.module.content.textcontent;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import dagger.internal.Preconditions;

public final class ModuleDbProvider {
  public static ModuleDb provideModuleDb(ContentTextModule module) {
    ModuleDb provided = module.provideModuleDb();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
