/*
 * Static factory calling the package-private NodeUseCaseImpl constructor with the quiz API.
 */
package com.calrizo.calrizo.sections;

import com.calrizo.calrizo.api.quiz.QuizApi;

public final class NodeUseCaseImplFactory {
  public static NodeUseCaseImpl newInstance(QuizApi api) {
    return new NodeUseCaseImpl(api);
  }
}
