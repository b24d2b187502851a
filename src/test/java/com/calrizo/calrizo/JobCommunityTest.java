/*
 * Opens the community list from the dashboard's drawer and checks the member count held by the
 * list's adapter, which also covers members scrolled off screen. The second test also drives the
 * filter screen. The dashboard's click asks for a result, which Robolectric only records, so the
 * test launches the requested activity itself and works through its choices. It then hands the
 * filter screen's result code and intent back to the dashboard with receiveResult, and checks that
 * one member is left.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.google.android.material.navigation.NavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The community, opened from the dashboard's drawer: its members from the stand-in backend's user
 * search (the tenant's EdMan host).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobCommunityTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void communityListsTheMembers() {
        AppRun.launchApp();
        DashboardActivity dashboard = AppRun.followTo(DashboardActivity.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.menu_community, 0);

        // The first members are on screen; all three of the stand-in's members are in the list's adapter.
        boolean shown = AppRun.waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(R.id.rv_community);
            // Visible texts only cover the rows on screen, so the full count of 3 is read from the
            // adapter.
            return AppRun.visibleTexts(dashboard).contains("Carla Beispiel")
                    && list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
        assertTrue("community shows: " + AppRun.visibleTexts(dashboard), shown);
    }

    @Test
    public void filterNarrowsTheMembers() {
        AppRun.launchApp();
        DashboardActivity dashboard = AppRun.followTo(DashboardActivity.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.menu_community, 0);
        // An array, so the lambda can store the list it found for use after the wait.
        androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        assertTrue("community shows: " + AppRun.visibleTexts(dashboard), AppRun.waitFor(() -> {
            list[0] = dashboard.findViewById(R.id.rv_community);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 3;
        }));

        // The filter screen: the user opens the company group, checks "Beispiel GmbH", applies it and closes.
        AppRun.<View>shown(dashboard, R.id.filter_community).performClick();
        // Robolectric does not start the activity; it records the intent and request code, which
        // are read here.
        ShadowActivity.IntentForResult request = shadowOf(dashboard).getNextStartedActivityForResult();
        assertNotNull("no filter screen started", request);
        Activity filter = AppRun.launch(request.intent);
        String company = filter.getString(R.string.filter_group_company);
        assertTrue("filter shows: " + AppRun.visibleTexts(filter),
                AppRun.waitFor(() -> AppRun.visibleTexts(filter).contains(company)));
        // The company options appear only after the group is clicked, hence the second wait before
        // picking one.
        AppRun.clickText(filter, company);
        assertTrue("company filter shows: " + AppRun.visibleTexts(filter),
                AppRun.waitFor(() -> AppRun.visibleTexts(filter).contains("Beispiel GmbH")));
        AppRun.clickText(filter, "Beispiel GmbH");
        // There are two applies: the first confirms the option within its group, and the second
        // applies the whole filter and closes the screen.
        AppRun.<View>shown(filter, R.id.filter_option_apply).performClick();
        AppRun.idle();
        AppRun.<View>shown(filter, R.id.filter_apply).performClick();
        AppRun.idle();
        assertTrue("the filter screen did not close", filter.isFinishing());
        // Delivers the filter screen's result to the dashboard as the system would when that
        // screen closes; without this step the list stays unfiltered.
        shadowOf(dashboard).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // Only the member of that company is left.
        boolean narrowed = AppRun.waitFor(() -> list[0].getAdapter().getItemCount() == 1
                && AppRun.visibleTexts(dashboard).contains("Carla Beispiel")
                && !AppRun.visibleTexts(dashboard).contains("David Probst"));
        assertTrue("community shows: " + AppRun.visibleTexts(dashboard) + " (" + list[0].getAdapter().getItemCount() + " members)", narrowed);
    }
}
