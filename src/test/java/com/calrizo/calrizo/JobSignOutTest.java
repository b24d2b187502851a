/*
 * Starts from a seeded session at the dashboard and opens the profile from the drawer. It waits
 * for the localized log-out label and clicks the log-out button. It then follows to the tenant
 * screen and checks three effects: the dashboard is finishing, the credentials store no longer
 * counts as configured, and the tenant address field and next button are shown.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.tenant.TenantActivity;
import com.google.android.material.navigation.NavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The signed-in user signs out from the drawer's profile ("Log out"): the session is cleared and
 * the app is back at the tenant screen, asking for the school's address.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobSignOutTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void signOutFromProfileEndsAtTheTenantScreen() {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.action_profile, 0);
        // Waiting on the log-out label, read from resources, makes sure the profile has rendered
        // before the button lookup below.
        assertTrue("profile shows: " + AppRun.visibleTexts(dashboard),
                AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains(dashboard.getString(R.string.log_out_uiaccount))));

        AppRun.<View>shown(dashboard, R.id.log_out).performClick();
        TenantActivity tenant = AppRun.followTo(TenantActivity.class);
        // isFinishing is enough: the dashboard need only have been told to finish, not have been
        // torn down yet.
        assertTrue("the dashboard stays open", dashboard.isFinishing());
        // isConfigured is the same check that seed requires to be true, so here it shows that
        // sign-out removed enough of the stored session.
        assertFalse("the session is still kept", SignedIn.store().isConfigured());
        assertTrue("tenant screen shows: " + AppRun.visibleTexts(tenant), AppRun.<View>shown(tenant, R.id.tenant_address).isShown()
                && AppRun.<View>shown(tenant, R.id.btn_next).isShown());
    }
}
