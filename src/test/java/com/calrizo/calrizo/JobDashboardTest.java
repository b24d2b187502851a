package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calrizo.backendstub.BackendStub;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;

import org.junit.After;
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
public class JobDashboardTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start().useFromThisJvm();
        SignedIn.seed();
    }

    @After
    public void tearDown() {
        AppRun.finishAll();
        backend.stop();
    }

    @Test
    public void dashboardListsTheModulesFromTheBackend() {
        Activity launcher = AppRun.launchApp();
        DashboardActivity dashboard = AppRun.followTo(DashboardActivity.class);
        assertTrue(launcher.isFinishing());

        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("Mathematics")
                && AppRun.visibleTexts(dashboard).contains("History"));
        assertTrue("modules on the dashboard: " + AppRun.visibleTexts(dashboard), shown);
    }
}
