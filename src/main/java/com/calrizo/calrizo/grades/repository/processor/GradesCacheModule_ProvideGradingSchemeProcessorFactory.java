/*
 * Runs the module's binding method, rejects a null processor, and returns that same
 * GradingSchemeProcessorImpl as a GradingSchemeProcessor.
 */
package com.calrizo.calrizo.grades.repository.processor;

public final class GradesCacheModule_ProvideGradingSchemeProcessorFactory {

  public static GradingSchemeProcessor provideGradingSchemeProcessor(GradesCacheModule instance,
      GradingSchemeProcessorImpl impl) {
    instance.bindGradingSchemeProcessor(impl);
    dagger.internal.Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
