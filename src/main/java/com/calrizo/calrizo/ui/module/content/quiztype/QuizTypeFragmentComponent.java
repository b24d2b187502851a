/*
 * Declares the single injection entry point, which fills the injected fields of QuizTypeFragment.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

public interface QuizTypeFragmentComponent {

    void inject(QuizTypeFragment quizTypeFragment);
}
