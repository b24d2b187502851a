/*
 * Supplies GradingService for injection. get takes a GradingServiceImpl from its provider, runs it
 * through the module's bindGradingService and checks the result with Preconditions.checkNotNull,
 * which throws with the given message if it is null.
 */
package com.calrizo.calrizo.gradebook2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GradebookModule_ProvideGradingServiceFactory implements Factory<GradingService> {
  private final GradebookModule module;

  private final Provider<GradingServiceImpl> gradingServiceImplProvider;

  public GradebookModule_ProvideGradingServiceFactory(
      GradebookModule module, Provider<GradingServiceImpl> gradingServiceImplProvider) {
    this.module = module;
    this.gradingServiceImplProvider = gradingServiceImplProvider;
  }

  @Override
  public GradingService get() {
    // A new provider lookup happens on each get call; no instance is cached here.
    return provideGradingService(module, gradingServiceImplProvider.get());
  }

  public static GradingService provideGradingService(
      GradebookModule instance, GradingServiceImpl gradingServiceImpl) {
    return Preconditions.checkNotNull(instance.bindGradingService(gradingServiceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
