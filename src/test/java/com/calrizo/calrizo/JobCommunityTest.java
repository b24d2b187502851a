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
            return AppRun.visibleTexts(dashboard).contains("Carla Beispiel")
                    && list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
        assertTrue("community shows: " + AppRun.visibleTexts(dashboard), shown);
    }
}
