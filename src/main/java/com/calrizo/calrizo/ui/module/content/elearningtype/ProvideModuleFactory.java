/*
 * Fetches the module record from ElearningTypeFragmentModule and throws if it is null, which
 * happens when the fragment has no arguments.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import dagger.internal.Preconditions;

public final class ProvideModuleFactory {
  public static ModuleDb provideModule(ElearningTypeFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
