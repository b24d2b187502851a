/*
 * Checks that tapping an event card in a schedule opens the event details screen with the expected
 * texts. Each test first seeds a signed-in user. tapEvent waits until the given screen shows an
 * ItemEventView containing the event name, clicks it and follows the app to EventDetailsActivity.
 * The test first uses Mathematics' schedule tab, where the details must not name the module. It
 * then opens the dashboard drawer's global calendar, where the details must include the module
 * name History.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsActivity;
import com.calrizo.calrizo.ui.module.schedule.views.ItemEventView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The user taps an event in a schedule and its details open (ScheduleFragment.onEventClick): from
 * a module's schedule page, without the module's name; from the global calendar, with it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobEventDetailsTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    /** Waits for the event's card in the schedule, taps it and returns the details screen the app starts. */
    private static Activity tapEvent(Activity schedule, String name) {
        // A one-element array lets the lambda given to waitFor store the card it found, since a
        // lambda can capture only effectively final locals. The assignment inside the condition
        // makes the search's result also the poll's stop test.
        View[] card = new View[1];
        assertTrue("schedule shows: " + AppRun.visibleTexts(schedule), AppRun.waitFor(() ->
                (card[0] = AppRun.find(schedule.getWindow().getDecorView(), view -> view instanceof ItemEventView
                        && AppRun.visibleTexts(view).contains(name))) != null));
        card[0].performClick();
        return AppRun.followTo(EventDetailsActivity.class);
    }

    @Test
    public void eventDetailsFromTheModuleScheduleAndTheGlobalCalendar() {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        // The module screen is launched as a separate activity while the dashboard stays alive, so
        // the dashboard's drawer can still be used later in the test.
        Activity module = AppRun.launch(ModuleOverviewActivity.newIntent(AppRun.app(), 101));
        ((BottomNavigationView) module.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_schedule);
        Activity details = tapEvent(module, "Algebra lecture");
        // The check that "Mathematics" is absent separates the module-schedule path from the
        // global one, where the module name is expected among the details.
        assertTrue("event details show: " + AppRun.visibleTexts(details), AppRun.visibleTexts(details)
                .containsAll(java.util.Arrays.asList("Algebra lecture", "Room A 1.01", "Sets and functions"))
                && !AppRun.visibleTexts(details).contains("Mathematics"));

        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.action_global_calendar, 0);
        // The global calendar item was triggered on the dashboard, so the card is searched for in
        // the dashboard's window rather than the module screen.
        Activity global = tapEvent(dashboard, "History seminar");
        assertTrue("event details show: " + AppRun.visibleTexts(global), AppRun.visibleTexts(global)
                .containsAll(java.util.Arrays.asList("History seminar", "History", "Room A 1.01", "The age of revolution")));
    }
}
