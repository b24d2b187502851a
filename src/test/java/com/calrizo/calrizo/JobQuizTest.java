/*
 * Opens the quiz section of module 102 the way a user reaches it. The sections before the quiz are
 * marked complete, the module overview is launched and synced from the More page, the content tab
 * is selected and the Quiz row is tapped. One test polls the section for its status text, the
 * launch button, an additional assessments count of 2 and a hidden attempts count. The other reads
 * the quiz URL the sync stored for section 1004 and checks that the launched QuizWebViewActivity's
 * web view loaded exactly that URL.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;


import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizWebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The quiz section of the sequential module History (102), opened from its content page once the
 * module is synced from the More page: the section shows the quiz's status and how many other
 * participants completed the quiz (the stand-in's quiz session answers, fetched with the sync).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobQuizTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    /** History's Quiz section, opened from the content page once History is synced. */
    private Activity openQuizSection() {
        // The user has already completed the sections before the quiz, so the quiz is open to her.
        completeSectionsBefore(102, 4);
        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 102));
        // The module title shows that the overview has loaded before the sync is started from its
        // More page.
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("History"));
        // The sync has to finish before the content tab is chosen, because the section list and
        // the quiz data arrive with it.
        AppRun.syncFromMorePage(module, 102, 4);
        ((BottomNavigationView) module.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_content);

        // The click goes to the row's item_content_section child, not to the row itself.
        AppRun.rowShowing(module, R.id.rv_section_list, "Quiz").findViewById(R.id.item_content_section).performClick();
        return module;
    }

    @Test
    public void quizSectionShowsTheQuizStatusAndItsAssessments() {
        Activity module = openQuizSection();

        // Neither participant of the stand-in's session is named as the user's profile (her
        // e-mail), and both answered both questions: two additional assessments. The quiz is not
        // retryable, so no attempt count is shown.
        boolean shown = AppRun.waitFor(() -> {
            // Looked up again on every poll, because the section's views appear only after the
            // section opens.
            View quiz = module.findViewById(R.id.view_content_text);
            TextView assessments = module.findViewById(R.id.tv_additional_assessments);
            // The count is compared as exact text, so only "2" passes.
            return quiz != null && quiz.isShown()
                    && AppRun.visibleTexts(quiz).contains("Quiz not completed")
                    && AppRun.visibleTexts(quiz).contains("Launch quiz")
                    && assessments.isShown() && "2".equals(assessments.getText().toString())
                    && !module.findViewById(R.id.tv_number_of_attempts).isShown();
        });
        assertTrue("Quiz section shows: " + AppRun.visibleTexts(module), shown);
    }

    /** Launching the quiz opens its session's page (the quiz URL stored with the section). */
    @Test
    public void launchingTheQuizOpensItsSessionPage() {
        Activity module = openQuizSection();
        AppRun.waitFor(() -> module.findViewById(R.id.btn_launch_quiz) != null && module.findViewById(R.id.btn_launch_quiz).isShown());
        // The section's stored quiz URL must be present before it is read, or quizUrl would be
        // null and the final comparison would be against null.
        AppRun.waitFor(() -> RealmQueries.getSectionInfoById(1004) != null && RealmQueries.getSectionInfoById(1004).getQuizUrl() != null);
        String quizUrl = RealmQueries.getSectionInfoById(1004).getQuizUrl();
        module.findViewById(R.id.btn_launch_quiz).performClick();
        // Takes the QuizWebViewActivity that the click started.
        QuizWebViewActivity quiz = AppRun.followTo(QuizWebViewActivity.class);

        boolean loaded = AppRun.waitFor(() -> {
            WebView page = quiz.findViewById(R.id.scorm_web_view);
            return page != null && shadowOf(page).getLastLoadedUrl() != null;
        });
        assertTrue("no quiz page loaded", loaded);
        // The web view must load the stored URL exactly as it was stored.
        assertEquals(quizUrl, shadowOf((WebView) quiz.findViewById(R.id.scorm_web_view)).getLastLoadedUrl());
    }
}
