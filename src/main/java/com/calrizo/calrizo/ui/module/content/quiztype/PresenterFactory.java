/*
 * Exposes the QuizPresenterImpl as QuizPresenter through the module, throwing NullPointerException
 * if the module returns null.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

import dagger.internal.Preconditions;

public final class PresenterFactory {
  public static QuizPresenter provide(QuizTypeModule instance, QuizPresenterImpl impl) {
    return Preconditions.checkNotNull(instance.providePresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
