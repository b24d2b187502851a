/*
 * Static provider that hands the ModuleDbSaver to RepositoryModule.bindModuleDbUseCase and returns
 * the module's result, throwing NullPointerException with the fixed message when that result is
 * null.
 */
package com.calrizo.calrizo.core.repository.module;

import com.calrizo.calrizo.domain.moduledb.ModuleDbSaver;
import com.calrizo.calrizo.domain.moduledb.ModuleDbUseCase;

import dagger.internal.Preconditions;

public final class ModuleDbUseCaseProvider {
  public static ModuleDbUseCase provideModuleDbUseCase(RepositoryModule repositoryModule, ModuleDbSaver moduleDbSaver) {
    // Null checked because the provides method is non-nullable, so consumers never receive a
    // missing saver.
    return Preconditions.checkNotNull(repositoryModule.bindModuleDbUseCase(moduleDbSaver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
