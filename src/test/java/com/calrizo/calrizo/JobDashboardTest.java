package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrizo.calrizo.ui.dashboard.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * A signed-in user starts the app: the launcher hands over to the dashboard, whose module list
 * shows the modules the backend holds for the user (Mathematics, History).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobDashboardTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void dashboardListsTheModulesFromTheBackend() {
        Activity launcher = AppRun.launchApp();
        DashboardActivity dashboard = AppRun.followTo(DashboardActivity.class);
        assertTrue(launcher.isFinishing());

        // The list shows the first module on screen; both stored modules are in its adapter.
        androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(co.infinum.stgallen.R.id.rv_module_list);
        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("Mathematics")
                && list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue("modules on the dashboard: " + AppRun.visibleTexts(dashboard), shown);
    }
}
