/*
 * Static factory calling the package-private SectionListUseCaseImpl constructor with the quiz API.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.api.quiz.QuizApi;

public final class SectionListUseCaseImplFactory {
  public static SectionListUseCaseImpl newInstance(QuizApi api) {
    return new SectionListUseCaseImpl(api);
  }
}
