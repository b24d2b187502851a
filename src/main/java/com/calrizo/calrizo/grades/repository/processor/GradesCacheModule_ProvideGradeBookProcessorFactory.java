package com.calrizo.calrizo.grades.repository.processor;

public final class GradesCacheModule_ProvideGradeBookProcessorFactory implements d.a.c_2<GradeBookProcessor> {

  /**
   * Passes the given processor through and fails on null.
   */
  public static GradeBookProcessor provideGradeBookProcessor(GradesCacheModule instance,
      GradeBookProcessorImpl impl) {
    instance.bindGradeBookProcessor(impl);
    d.a.e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
