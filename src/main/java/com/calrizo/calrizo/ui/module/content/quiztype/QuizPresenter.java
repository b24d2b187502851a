/*
 * Contract the quiz fragment uses: reload to redraw, plus getters for section and module state.
 * cancel and onRetry come from TaskCallback.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface QuizPresenter extends TaskCallback {

    void reload();

    boolean isPublished();

    boolean isRetryable();

    boolean isLinkHidden();

    int getModuleId();

    int getAttempts();

    int getAdditionalAssessments();

    String getQuizUrl();

    int getSectionId();

    boolean isCompleted();

    String getTitle();
}
