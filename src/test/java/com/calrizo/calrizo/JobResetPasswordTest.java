/*
 * Drives a password-reset request through the UI on a seeded session. The dashboard's drawer opens
 * the profile, and the change-password entry opens a page whose send button has the btn_login id.
 * The test clicks that button and waits for the confirmation toast. It then waits for that page to
 * leave the view tree with the profile back in view. Last, it checks that the backend recorded
 * exactly one reset request, for the seeded e-mail.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.google.android.material.navigation.NavigationView;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The signed-in user asks for a password reset where the app offers it: drawer, profile, "Change
 * password", "Send reset link". The sign-in host gets the request for the user's e-mail; the app
 * confirms it and goes back to the profile.
 * (ResetPasswordActivity, a screen of its own for the same request, is
 * started by nothing in the app.)
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobResetPasswordTest extends AppTestBase {

    @Before
    public void signIn() {
        // Must run before any screen starts, as seed's own comment requires, so that
        // startAtDashboard meets a configured session.
        SignedIn.seed();
    }

    @Test
    public void resetLinkIsRequestedFromTheProfile() {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.action_profile, 0);
        // Waiting on the user's display name proves that the profile rendered with its data, not
        // just inflated. The message lists the visible texts so a timeout shows what was on screen
        // instead.
        assertTrue("profile shows: " + AppRun.visibleTexts(dashboard),
                AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("Anna Muster")));

        AppRun.<View>shown(dashboard, R.id.go_to_change_password).performClick();
        assertTrue("change password shows: " + AppRun.visibleTexts(dashboard),
                AppRun.waitFor(() -> dashboard.findViewById(R.id.btn_login) != null && dashboard.findViewById(R.id.btn_login).isShown()));
        AppRun.<View>shown(dashboard, R.id.btn_login).performClick();

        // The app confirms with a toast and goes back to the profile.
        assertTrue("toasts: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> ShadowToast.showedToast(dashboard.getString(R.string.link_sent))));
        // Requiring btn_login to be gone as well as the name shown means the profile is back in
        // place of the change-password page, not merely present alongside it.
        assertTrue("after sending shows: " + AppRun.visibleTexts(dashboard),
                AppRun.waitFor(() -> dashboard.findViewById(R.id.btn_login) == null
                        && AppRun.visibleTexts(dashboard).contains("Anna Muster")));
        // singletonList makes the check exact: a second send or a different address both fail it.
        assertEquals(Collections.singletonList(SignedIn.EMAIL), backend.state().passwordResetRequests);
    }
}
