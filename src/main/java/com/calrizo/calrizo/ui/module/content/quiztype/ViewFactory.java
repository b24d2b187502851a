package com.calrizo.calrizo.ui.module.content.quiztype;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the fragment as QuizView; a null view throws.
 */
public final class ViewFactory implements Factory<QuizView> {
  public static QuizView provide(QuizTypeModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
