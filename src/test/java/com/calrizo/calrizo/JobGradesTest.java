/*
 * Checks the grades screen. After a signed-in session is seeded, the test opens the module
 * overview and waits for the module's name. It then launches the grades screen for the same module
 * id and polls until both the unit's grade line and the final-grade line are shown.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The grades of module Mathematics (101), opened after its module screen, from the stand-in backend: the graded unit "Algebra test"
 * with the user's grade 5.5, and the final grade.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobGradesTest extends AppTestBase {

    @Before
    public void signIn() {
        // Runs before every test, so each launch below already finds the signed-in state in place.
        SignedIn.seed();
    }

    @Test
    public void gradesShowTheUnitsAndTheUsersGrade() {
        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        // The overview is awaited before the grades screen starts, so the grades launch follows a
        // loaded module screen.
        AppRun.waitFor(() -> AppRun.visibleTexts(module).contains("Mathematics"));
        Activity grades = AppRun.launch(ModuleGradesActivity.newIntent(AppRun.app(), 101));

        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(grades).contains("Algebra test: 5.5")
                && AppRun.visibleTexts(grades).contains("Final grade: 5.5"));
        // The message carries the texts actually on screen, so a failure reports what the grades
        // screen held when the wait gave up.
        assertTrue("grades screen shows: " + AppRun.visibleTexts(grades), shown);
    }
}
