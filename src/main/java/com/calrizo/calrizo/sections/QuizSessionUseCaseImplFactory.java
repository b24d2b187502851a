/*
 * Static factory calling the package-private QuizSessionUseCaseImpl constructor with the quiz API.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.api.quiz.QuizApi;

public final class QuizSessionUseCaseImplFactory {
  public static QuizSessionUseCaseImpl newInstance(QuizApi api) {
    return new QuizSessionUseCaseImpl(api);
  }
}
