/*
 * Provides ModuleUserWriter by routing a ModuleUserLocalWriter through
 * RepositoryModule.bindModuleUserWriter. Dagger's checkNotNull turns a null return into a
 * NullPointerException with the message, so consumers never receive null.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserLocalWriter;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserWriter;

import dagger.internal.Preconditions;

public final class ModuleUserWriterProvider {
  public static ModuleUserWriter provideModuleUserWriter(RepositoryModule repositoryModule, ModuleUserLocalWriter moduleUserLocalWriter) {
    return Preconditions.checkNotNull(repositoryModule.bindModuleUserWriter(moduleUserLocalWriter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
