package com.calrizo.calrizo.sections;

public final class SectionModuleBindQuizSessionFactory implements d.a.c_2<QuizSessionUseCase> {
  /**
   * Returns the bound instance; a null implementation fails the check.
   */
  public static QuizSessionUseCase provideQuizSession(SectionModule instance,
      QuizSessionUseCaseImpl impl) {
    instance.bindQuizSession(impl);
    d.a.e_2.c(impl, "Cannot return null from a non-@Nullable @Provides method");
    return impl;
  }
}
