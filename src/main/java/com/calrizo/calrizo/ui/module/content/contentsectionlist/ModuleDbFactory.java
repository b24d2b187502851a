/*
 * Supplies the ModuleDb from SectionListModule.getModule and fails Dagger's null check when the
 * fragment has no arguments and getModule returns null.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

@SuppressWarnings("all")
public final class ModuleDbFactory {
  public static ModuleDb provideModule(SectionListModule module) {
    ModuleDb provided = module.getModule();
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
