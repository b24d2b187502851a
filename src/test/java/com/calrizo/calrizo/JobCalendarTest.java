/*
 * Opens the global calendar through the dashboard's navigation drawer and waits until events from
 * both modules are on screen at the same time. That shows the schedule merges all modules rather
 * than listing just one.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.google.android.material.navigation.NavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The user opens the calendar from the dashboard's drawer: the global schedule lists the events of
 * all the user's modules from the backend ("Algebra lecture" of Mathematics, "History seminar" of History).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobCalendarTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void globalCalendarListsTheEventsOfAllModules() {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's action without opening the drawer. The
        // calendar is shown inside the dashboard, so its texts are read from the dashboard.
        drawer.getMenu().performIdentifierAction(R.id.action_global_calendar, 0);

        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("Algebra lecture")
                && AppRun.visibleTexts(dashboard).contains("History seminar"));
        assertTrue("calendar shows: " + AppRun.visibleTexts(dashboard), shown);
    }
}
