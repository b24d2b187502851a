/*
 * Provides ModuleUserRemoteSource by passing ModuleUserRemoteSourceImpl through
 * RepositoryModule.bindModuleUserRemoteSource, and rejects a null result with a
 * NullPointerException carrying the given message.
 */
package com.calrizo.calrizo.core.repository.module;

import dagger.internal.Preconditions;

public final class ModuleUserRemoteSourceProvider {
  public static ModuleUserRemoteSource provideModuleUserRemoteSource(RepositoryModule repositoryModule, ModuleUserRemoteSourceImpl moduleUserRemoteSourceImpl) {
    return Preconditions.checkNotNull(repositoryModule.bindModuleUserRemoteSource(moduleUserRemoteSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
