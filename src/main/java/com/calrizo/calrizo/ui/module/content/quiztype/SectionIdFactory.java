package com.calrizo.calrizo.ui.module.content.quiztype;

import dagger.internal.Factory;

/**
 * Provides the section id, which may be -1.
 */
public final class SectionIdFactory implements Factory<Integer> {
  public static int provide(QuizTypeModule instance) {
    return instance.getSectionId();
  }
}
