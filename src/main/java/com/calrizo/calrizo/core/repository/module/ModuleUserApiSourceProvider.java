/*
 * Supplies the ModuleUserApiSource binding by calling RepositoryModule.bindModuleUserApiSource
 * with an existing ModuleUserApiSourceImpl. Dagger's checkNotNull throws a NullPointerException
 * carrying the message if the module returns null.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserApiSource;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserApiSourceImpl;

import dagger.internal.Preconditions;

public final class ModuleUserApiSourceProvider {
  public static ModuleUserApiSource provideModuleUserApiSource(RepositoryModule repositoryModule, ModuleUserApiSourceImpl moduleUserApiSourceImpl) {
    return Preconditions.checkNotNull(repositoryModule.bindModuleUserApiSource(moduleUserApiSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
