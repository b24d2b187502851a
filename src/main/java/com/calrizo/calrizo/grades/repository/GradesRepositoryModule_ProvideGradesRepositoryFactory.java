package com.calrizo.calrizo.grades.repository;

import d.a.e_2;

public final class GradesRepositoryModule_ProvideGradesRepositoryFactory implements d.a.c_2<GradesRepository> {

  /**
   * Passes the given repository through and fails on null.
   */
  public static GradesRepository provideGradesRepository(GradesRepositoryModule instance,
      GradesRepositoryImpl repository) {
    instance.provideGradesRepository(repository);
    e_2.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
