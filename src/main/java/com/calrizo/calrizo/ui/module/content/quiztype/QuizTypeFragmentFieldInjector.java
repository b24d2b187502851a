/*
 * Assigns presenter directly to the fragment field; an argument that is not a QuizPresenter throws
 * ClassCastException.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

public final class QuizTypeFragmentFieldInjector {
    public static void injectPresenter(QuizTypeFragment instance, Object presenter) {
        instance.presenter = (QuizPresenter) presenter;
    }
}
