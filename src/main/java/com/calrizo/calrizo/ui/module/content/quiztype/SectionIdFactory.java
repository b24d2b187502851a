/*
 * Supplies the section id argument, or -1 when the fragment arguments lack it.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;


public final class SectionIdFactory {
  public static int provide(QuizTypeModule instance) {
    return instance.getSectionId();
  }
}
