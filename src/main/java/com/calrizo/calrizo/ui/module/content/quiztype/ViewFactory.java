/*
 * Supplies the wrapped fragment as QuizView, throwing NullPointerException with the given message
 * if it is null.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

import dagger.internal.Preconditions;

public final class ViewFactory {
  public static QuizView provide(QuizTypeModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
