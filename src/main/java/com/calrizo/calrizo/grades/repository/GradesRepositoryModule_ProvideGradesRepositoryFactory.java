/*
 * Runs the module's binding method, rejects a null repository with a NullPointerException, and
 * returns that same instance as the GradesRepository.
 */
package com.calrizo.calrizo.grades.repository;

import dagger.internal.Preconditions;

public final class GradesRepositoryModule_ProvideGradesRepositoryFactory {

  public static GradesRepository provideGradesRepository(GradesRepositoryModule instance,
      GradesRepositoryImpl repository) {
    instance.provideGradesRepository(repository);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
