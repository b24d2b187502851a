/*
 * The view calls that QuizPresenterImpl.reload makes, in the order showLoading, showQuiz,
 * hideRefreshing.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface QuizView extends BaseView {

    void showLoading();

    void hideRefreshing();

    void showQuiz();
}
