/*
 * Static factory that passes the quiz API and the section saver to SectionInfoUseCaseImpl's
 * constructor.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.api.quiz.QuizApi;

public final class SectionInfoUseCaseImplFactory {
  public static SectionInfoUseCaseImpl newInstance(QuizApi api, SectionSaveUseCase saver) {
    return new SectionInfoUseCaseImpl(api, saver);
  }
}
