/*
 * Resolves ModuleUserConverter through RepositoryModule.bindModuleUserConverter, which hands back
 * the given ModuleUserToModuleMapper unchanged. A null result is rejected with a
 * NullPointerException that carries the message, so consumers never see null.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserConverter;
import com.calrizo.calrizo.core.repository.module.moduleuser.ModuleUserToModuleMapper;

import dagger.internal.Preconditions;

public final class ModuleUserConverterProvider {
  public static ModuleUserConverter provideModuleUserConverter(RepositoryModule repositoryModule, ModuleUserToModuleMapper moduleUserToModuleMapper) {
    return Preconditions.checkNotNull(repositoryModule.bindModuleUserConverter(moduleUserToModuleMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
