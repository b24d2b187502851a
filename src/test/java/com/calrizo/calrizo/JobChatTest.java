/*
 * Starts the app from its launcher, follows it to the dashboard, picks the inbox item from the
 * drawer menu, and waits for the conversation's last message to appear inside the dashboard.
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
 * The inbox, opened from the dashboard's drawer: the user's conversation "Mathematics" with its
 * last message from the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobChatTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void inboxListsTheConversations() {
        // The app starts from its launcher here, and the sign-in seeded in @Before is what makes
        // followTo end at the dashboard and not at the sign-in screen.
        AppRun.launchApp();
        DashboardActivity dashboard = AppRun.followTo(DashboardActivity.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.menu_inbox, 0);

        boolean shown = AppRun.waitFor(() -> AppRun.visibleTexts(dashboard).contains("Welcome to Mathematics!"));
        assertTrue("inbox shows: " + AppRun.visibleTexts(dashboard), shown);
    }
}
