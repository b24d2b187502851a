/*
 * Checks the way from a community member to a chat. The test opens the community page from the
 * dashboard's drawer menu, waits for a clickable row showing the member's name, and taps it. The
 * participant screen must show the member's name, e-mail and phone number. Its start-chat control
 * leads to the inbox, whose web view must load a chat page for user id 3, opened from the contact
 * card. The backend state must then hold a two-person conversation between user ids 1 and 3.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.calrizo.calrizo.ui.chat.InboxActivity;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.participant.ParticipantActivity;
import com.google.android.material.navigation.NavigationView;

import co.infinum.stgallen.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The user taps a member in the community (CommunityFragment.onMemberClicked): the member's page
 * shows their contact data; "write a message" opens the inbox with that user, which opens the
 * conversation at the stand-in backend and loads the chat page for that user.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobParticipantTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void participantFromTheCommunityAndWriteAMessage() {
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_community, 0);
        // A one-element array lets the polling lambda keep the row it found, since a lambda cannot
        // assign a local variable.
        View[] row = new View[1];
        assertTrue("community shows: " + AppRun.visibleTexts(dashboard), AppRun.waitFor(() ->
                (row[0] = AppRun.find(dashboard.findViewById(R.id.rv_community), view -> view.hasOnClickListeners()
                        && AppRun.visibleTexts(view).contains("Carla Beispiel"))) != null));
        row[0].performClick();

        Activity participant = AppRun.followTo(ParticipantActivity.class);
        assertTrue("participant page shows: " + AppRun.visibleTexts(participant), AppRun.visibleTexts(participant)
                .containsAll(Arrays.asList("Carla Beispiel", "carla.beispiel@demo.example", "+41 71 000 00 03")));

        AppRun.<View>shown(participant, R.id.start_chat).performClick();
        Activity inbox = AppRun.followTo(InboxActivity.class);
        WebView[] chat = new WebView[1];
        assertTrue("inbox shows: " + AppRun.visibleTexts(inbox), AppRun.waitFor(() ->
                (chat[0] = inbox.findViewById(R.id.web_view)) != null && shadowOf(chat[0]).getLastLoadedUrl() != null));
        String url = shadowOf(chat[0]).getLastLoadedUrl();
        // Both query parts are matched as substrings, so their order and any other parameters in
        // the URL do not matter.
        assertTrue("chat page: " + url, url.contains("userId=3") && url.contains("opened_from=contact_card_participants"));
        // The size check of 2 leaves out group conversations that merely include both users.
        assertTrue("no conversation with Carla at the backend", backend.state().conversations.stream()
                .anyMatch(c -> c.participantIds.containsAll(Arrays.asList(1, 3)) && c.participantIds.size() == 2));
    }
}
