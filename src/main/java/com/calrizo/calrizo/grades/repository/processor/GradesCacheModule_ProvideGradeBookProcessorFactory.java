/*
 * Runs the module's binding method, rejects a null processor, and returns that same
 * GradeBookProcessorImpl as a GradeBookProcessor.
 */
package com.calrizo.calrizo.grades.repository.processor;

public final class GradesCacheModule_ProvideGradeBookProcessorFactory {

  public static GradeBookProcessor provideGradeBookProcessor(GradesCacheModule instance,
      GradeBookProcessorImpl impl) {
    instance.bindGradeBookProcessor(impl);
    dagger.internal.Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
