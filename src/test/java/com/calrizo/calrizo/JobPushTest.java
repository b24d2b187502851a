/*
 * Delivers chat pushes by building MyFirebaseMessagingService with Robolectric and calling
 * onMessageReceived with a RemoteMessage whose data holds a JSON payload string. It then reads the
 * posted notifications from the shadowed NotificationManager. The first test checks the title and
 * text of one notification and launches its content intent, expecting the dashboard on the inbox.
 * The second adds a second conversation to the backend and pushes to both. It follows the drawer's
 * unread dot, the notification kept per conversation, and ConversationQueries' total badge count
 * as messages arrive and one conversation is opened.
 */
package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calrizo.backendstub.BackendState;
import com.calrizo.calrizo.database.query.ConversationQueries;
import com.calrizo.calrizo.fcm.MyFirebaseMessagingService;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import co.infinum.stgallen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A chat push message, as the push host hands it to the app's MyFirebaseMessagingService: the user
 * sees a notification titled with the sender and the group, reading the message; tapping it opens
 * the dashboard on the inbox, which lists the conversation from the stand-in backend. Pushes from two
 * conversations count as unread (the drawer's dot) and keep a notification each, until the user
 * opens the conversation from the inbox.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobPushTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    /**
     * A new service is built and created for every push, so each call starts from a freshly
     * created service.
     */
    private static void push(String payload) {
        Bundle data = new Bundle();
        // The whole message goes under the single key payload as one JSON string.
        data.putString("payload", payload);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Returns the notifications the shadowed manager holds right now, not every notification ever
     * posted.
     */
    private static List<Notification> shown() {
        NotificationManager manager = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void chatPushShowsANotificationThatOpensTheInbox() {
        push("{\"category\":\"chat\",\"type\":\"text\",\"text\":\"See you at the lecture\","
                + "\"conversation_id\":\"conversation-1\",\"sender_name\":\"Beat Lehrer\",\"sender_id\":2,"
                + "\"module_id\":101,\"group_name\":\"Mathematics\"}");

        List<Notification> shown = shown();
        assertEquals("notifications: " + shown, 1, shown.size());
        Notification notification = shown.get(0);
        // The title joins sender_name and group_name from the payload: Beat Lehrer and Mathematics
        // give "Beat Lehrer in Mathematics".
        assertEquals("Beat Lehrer in Mathematics", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("See you at the lecture", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Instead of sending the pending intent, the test launches the intent it wraps directly,
        // as the activity a tap would start.
        Activity opened = AppRun.launch(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue("the notification opens " + opened, opened instanceof DashboardActivity);
        // The welcome text is not part of the push, so seeing it shows the inbox has loaded the
        // conversation from the backend.
        boolean inbox = AppRun.waitFor(() -> AppRun.visibleTexts(opened).contains("Welcome to Mathematics!"));
        assertTrue("the dashboard shows: " + AppRun.visibleTexts(opened), inbox);
    }

    @Test
    public void pushesCountAsUnreadWithANotificationPerConversationUntilTheConversationIsOpened() {
        // A second conversation, with participants 1 and 3, so pushes can arrive for two different
        // conversations.
        BackendState.Conversation carla = new BackendState.Conversation();
        carla.id = "conversation-2";
        carla.subject = "Carla Beispiel";
        carla.participantIds.add(1);
        carla.participantIds.add(3);
        backend.state().conversations.add(carla);
        DashboardActivity dashboard = SignedIn.startAtDashboard();
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // The inbox item's action view serves as the unread dot; the asserts poll its visibility.
        View unreadDot = drawer.getMenu().findItem(R.id.menu_inbox).getActionView();

        push("{\"category\":\"chat\",\"type\":\"text\",\"text\":\"Homework?\",\"conversation_id\":\"conversation-1\","
                + "\"sender_name\":\"Beat Lehrer\",\"sender_id\":2,\"module_id\":101,\"group_name\":\"Mathematics\"}");
        // This payload carries no module_id or group_name, unlike the conversation-1 pushes.
        push("{\"category\":\"chat\",\"type\":\"text\",\"text\":\"Lunch?\",\"conversation_id\":\"conversation-2\","
                + "\"sender_name\":\"Carla Beispiel\",\"sender_id\":3}");
        // Two conversations give two notifications, one each.
        assertEquals("notifications: " + shown(), 2, shown().size());
        assertTrue("the drawer's unread dot shows", AppRun.waitFor(() -> unreadDot.getVisibility() == View.VISIBLE));

        push("{\"category\":\"chat\",\"type\":\"text\",\"text\":\"Page 12\",\"conversation_id\":\"conversation-1\","
                + "\"sender_name\":\"Beat Lehrer\",\"sender_id\":2,\"module_id\":101,\"group_name\":\"Mathematics\"}");
        // After the third push to conversation-1 there are still only two texts. Its notification
        // now reads Page 12 instead of Homework?, and Lunch? stays. A set is compared, so the
        // order of the notifications does not matter.
        Set<String> texts = new HashSet<>();
        for (Notification notification : shown()) {
            texts.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Page 12", "Lunch?")), texts);
        // Three pushes, none opened yet: two in conversation-1 and one in conversation-2 make a
        // total of 3.
        assertEquals(3, ConversationQueries.getTotalBadgeCount());

        drawer.getMenu().performIdentifierAction(R.id.menu_inbox, 0);
        // Opening the Mathematics row marks conversation-1 as read, taking its two messages off
        // the count: 3 − 2 = 1.
        AppRun.rowShowing(dashboard, R.id.rv_conversations, "Mathematics").performClick();
        assertEquals("Carla's message is left unread", 1, ConversationQueries.getTotalBadgeCount());
        push("{\"category\":\"chat\",\"type\":\"text\",\"text\":\"Done\",\"conversation_id\":\"conversation-1\","
                + "\"sender_name\":\"Beat Lehrer\",\"sender_id\":2,\"module_id\":101,\"group_name\":\"Mathematics\"}");
        // With conversation-1 open, the Done push counts as read at once, so the total stays at 1,
        // which is Lunch?.
        assertEquals("a message in the open conversation is read", 1, ConversationQueries.getTotalBadgeCount());
        assertTrue("the drawer's unread dot shows", AppRun.waitFor(() -> unreadDot.getVisibility() == View.VISIBLE));
    }
}
