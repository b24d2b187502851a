/*
 * Starts signed in at the dashboard and reaches the people screens the way the app does. The
 * participants activity is launched for module 101, and the profile and the global schedule are
 * picked from the drawer's NavigationView. Each test polls the visible texts until the expected
 * names or titles appear, then asserts on that result so a failure prints what was shown.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.participants.ParticipantsActivity;
import com.google.android.material.navigation.NavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * People and the user's own data from the stand-in backend: a module's participants list, the
 * profile page and the global schedule, opened as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobPeopleTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void participantsOfAModule() {
        SignedIn.startAtDashboard();
        Activity participants = AppRun.launch(ParticipantsActivity.newIntent(AppRun.app(), 101));
        // Matched against the toString of the visible texts, so a name that is only part of a
        // longer text also counts.
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(participants).toString().contains("Carla Beispiel")
                && AppRun.visibleTexts(participants).toString().contains("David Probst"));
        assertTrue("participants shows: " + AppRun.visibleTexts(participants), shown);
    }

    @Test
    public void profileFromTheDrawer() {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu item's action as a tap would, without opening the
        // drawer.
        drawer.getMenu().performIdentifierAction(R.id.action_profile, 0);
        // Both the user's name and the localized profile title must be shown before the wait ends.
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("Anna Muster")
                && AppRun.visibleTexts(dashboard).contains(dashboard.getString(R.string.profile)));
        assertTrue("profile shows: " + AppRun.visibleTexts(dashboard), shown);
    }

    @Test
    public void scheduleFromTheDrawer() {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.action_global_calendar, 0);
        // If the lecture title never appears, waitFor returns false and the assert lists what was
        // shown instead.
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("Algebra lecture"));
        assertTrue("schedule shows: " + AppRun.visibleTexts(dashboard), shown);
    }
}
