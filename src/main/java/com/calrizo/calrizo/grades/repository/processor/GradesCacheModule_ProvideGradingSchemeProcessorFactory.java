package com.calrizo.calrizo.grades.repository.processor;

public final class GradesCacheModule_ProvideGradingSchemeProcessorFactory implements d.a.c_2<GradingSchemeProcessor> {

  /**
   * Passes the given processor through and fails on null.
   */
  public static GradingSchemeProcessor provideGradingSchemeProcessor(GradesCacheModule instance,
      GradingSchemeProcessorImpl impl) {
    instance.bindGradingSchemeProcessor(impl);
    d.a.e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
