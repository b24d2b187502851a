/*
 * Builds QuizMainView with the application context and calls showQuizState with completion, retry
 * and link flags and the counts 4 and 2. It then reads the text and visibility of the child views
 * into one "|"-separated line for each case.
 */
package com.calrizo.calrizo.ui.module.content.quiztype.views;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The quiz card: status, launch or retry, the report, the attempt count and the assessment link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuizMainViewTest {

    /**
     * A visible view gives its text, or "shown" when null is passed. Any other visibility,
     * invisible or gone alike, gives "-".
     */
    private static String shown(View v, CharSequence text) {
        return v.getVisibility() == View.VISIBLE ? (text == null ? "shown" : text.toString()) : "-";
    }

    /** status | launch button | report | attempts | assessments | assessment link. */
    private static String state(boolean completed, boolean retryable, boolean linkHidden) {
        QuizMainView card = new QuizMainView(RuntimeEnvironment.getApplication(), null);
        // The 4 shows up as the assessments text and the 2 as the attempt count.
        card.showQuizState(completed, retryable, linkHidden, 4, 2);
        return card.tvQuizCompleted.getText() + " | " + shown(card.btnLaunchQuiz, card.btnLaunchQuiz.getText())
                + " | " + shown(card.btnViewReport, null) + " | " + shown(card.attemptsLayout, card.tvNumberOfAttempts.getText())
                + " | " + card.tvQuizAssessments.getText() + " | " + shown(card.btnAssessment, null);
    }

    @Test
    public void completionAndRetryDecideLaunchRetryReportAndAttempts() {
        // Not completed and no retry: launch only, with no report or attempts. The link is shown
        // because linkHidden is false.
        assertEquals("Quiz not completed | Launch quiz | - | - | 4 | shown", state(false, false, false));
        // Retry on its own shows the attempt count "2" even before completion; linkHidden true
        // hides the link.
        assertEquals("Quiz not completed | Launch quiz | - | 2 | 4 | -", state(false, true, true));
        // Completed with retry relabels the launch button "Retry" and shows the report.
        assertEquals("Quiz completed | Retry | shown | 2 | 4 | shown", state(true, true, false));
        // Completed without retry hides the launch button and the attempts; the report stays.
        assertEquals("Quiz completed | - | shown | - | 4 | -", state(true, false, true));
    }
}
