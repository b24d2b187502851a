/*
 * Provides QuizSessionUseCase by calling bindQuizSession, then null-checking and returning the
 * same implementation passed in.
 */
package com.calrizo.calrizo.sections;

public final class SectionModuleBindQuizSessionFactory {
  public static QuizSessionUseCase provideQuizSession(SectionModule instance,
      QuizSessionUseCaseImpl impl) {
    instance.bindQuizSession(impl);
    dagger.internal.Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
