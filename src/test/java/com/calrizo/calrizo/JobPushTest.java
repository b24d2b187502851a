package com.calrizo.calrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.calrizo.calrizo.fcm.MyFirebaseMessagingService;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/**
 * A chat push message, as the push host hands it to the app's MyFirebaseMessagingService: the user
 * sees a notification titled with the sender and the group, reading the message; tapping it opens
 * the dashboard on the inbox, which lists the conversation from the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in server's certificate (javax.net.ssl.trustStore)
public class JobPushTest extends AppTestBase {

    @Before
    public void signIn() {
        SignedIn.seed();
    }

    @Test
    public void chatPushShowsANotificationThatOpensTheInbox() {
        Bundle data = new Bundle();
        data.putString("payload", "{\"category\":\"chat\",\"type\":\"text\",\"text\":\"See you at the lecture\","
                + "\"conversation_id\":\"conversation-1\",\"sender_name\":\"Beat Lehrer\",\"sender_id\":2,"
                + "\"module_id\":101,\"group_name\":\"Mathematics\"}");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals("notifications: " + shown, 1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Beat Lehrer in Mathematics", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("See you at the lecture", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Activity opened = AppRun.launch(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue("the notification opens " + opened, opened instanceof DashboardActivity);
        boolean inbox = AppRun.waitFor(() -> AppRun.visibleTexts(opened).contains("Welcome to Mathematics!"));
        assertTrue("the dashboard shows: " + AppRun.visibleTexts(opened), inbox);
    }
}
