/*
 * Opens module 101's overview on a seeded session and finds the responsible-teacher row by its
 * view type and displayed name. It clicks that row and checks that the contact screen it starts
 * shows the name, e-mail and phone together. The dashboard is started first so that the session
 * and the user's modules are loaded before the module screen is launched directly.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.overview.views.ResponsibleItemView;
import com.calrizo.calrizo.ui.responsible.ResponsibleActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The user taps the responsible teacher on a module's overview page (OverviewFragment's responsible
 * click) and the teacher's contact page opens: name, email and phone from the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobResponsibleTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void responsibleTeacherFromTheModuleOverview() {
        SignedIn.startAtDashboard();
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        // A one-element array lets the polling lambda hand the found view out, since a lambda can
        // only capture effectively final locals.
        View[] teacher = new View[1];
        // Searches the whole window, so the row is found wherever the overview lays it out.
        // Matching the name as well as the type skips a row whose content has not arrived yet.
        assertTrue("module overview shows: " + AppRun.visibleTexts(module), AppRun.waitFor(() ->
                (teacher[0] = AppRun.find(module.getWindow().getDecorView(), view -> view instanceof ResponsibleItemView
                        && AppRun.visibleTexts(view).contains("Beat Lehrer"))) != null));
        teacher[0].performClick();

        // followTo picks up the activity the click started. containsAll checks all three contact
        // texts regardless of their order on screen.
        Activity responsible = AppRun.followTo(ResponsibleActivity.class);
        assertTrue("responsible page shows: " + AppRun.visibleTexts(responsible), AppRun.visibleTexts(responsible)
                .containsAll(Arrays.asList("Beat Lehrer", "beat.lehrer@demo.example", "+41 71 000 00 02")));
    }
}
