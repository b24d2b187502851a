package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.api.quiz.QuizApi;

/**
 * Builds the section list use case from its API.
 */
public final class SectionListUseCaseImplFactory implements d.a.c_2<SectionListUseCaseImpl> {
  public static SectionListUseCaseImpl newInstance(QuizApi api) {
    return new SectionListUseCaseImpl(api);
  }
}
