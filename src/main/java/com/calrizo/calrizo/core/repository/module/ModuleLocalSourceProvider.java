/*
 * Supplies ModuleLocalSource by delegating to RepositoryModule.bindModuleLocalSource, and throws a
 * NullPointerException with the given message if that returns null.
 */
package com.calrizo.calrizo.core.repository.module;

import dagger.internal.Preconditions;

public final class ModuleLocalSourceProvider {
  public static ModuleLocalSource provideModuleLocalSource(RepositoryModule repositoryModule, ModuleLocalSourceImpl moduleLocalSourceImpl) {
    return Preconditions.checkNotNull(repositoryModule.bindModuleLocalSource(moduleLocalSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
