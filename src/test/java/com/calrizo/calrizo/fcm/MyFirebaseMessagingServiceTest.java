/*
 * Push messages are fed to onMessageReceived as a Bundle holding a JSON string under "payload".
 * What was posted is read back from Robolectric's shadow NotificationManager. setUp stores two
 * conversations and then swaps the service's activeConversation for the test's own BadgeManager.
 * Badge state a test sets, such as the open chat or the picked conversation, is therefore what the
 * service consults. Notifications are looked up by the ids 11 and 12, one per conversation, which
 * is how the tests tell the direct chat from the group.
 */
package com.calrizo.calrizo.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.base.conversations.ConversationWriterImplFactory;
import com.calrizo.calrizo.base.conversations.ConversationsRepositoryImpl;
import com.calrizo.calrizo.base.conversations.NotificationIdConversationWriterImplFactory;
import com.calrizo.calrizo.data.realmmodels.chat.ConversationDb;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Which push messages give a notification, with which title, text and inbox target, and the chat badge:
 * only chat messages notify, never while the sender's chat is open; a message counts as unread but in the
 * conversation picked in the list, and picking one clears its count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyFirebaseMessagingServiceTest extends RealmTestBase {

    private MyFirebaseMessagingService service;
    /**
     * Built over the real repository implementations from the factories, so its counts come from
     * the Realm rows written in setUp.
     */
    private final BadgeManager badge = new BadgeManager(new ConversationsRepositoryImpl(
            NotificationIdConversationWriterImplFactory.newInstance(), ConversationWriterImplFactory.newInstance()));

    @Before
    public void setUp() {
        realm.executeTransaction(r -> {
            // The badge assertions imply the second number is an unread count and the third a
            // notification id. The seeded rows then total 2 + 3 = 5, while shownWithId looks up 11
            // for direct and 12 for group.
            r.insertOrUpdate(new ConversationDb("direct", 2, 11));
            r.insertOrUpdate(new ConversationDb("group", 3, 12));
        });
        // get() returns the built service, and the field assignment must follow it so the service
        // uses this badge instance rather than its own.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).get();
        service.activeConversation = badge;
    }

    private void receive(String payload) {
        Bundle data = new Bundle();
        // A null payload leaves the key out entirely, producing an empty data bundle for the
        // no-payload case.
        if (payload != null) {
            data.putString("payload", payload);
        }
        service.onMessageReceived(new RemoteMessage(data));
    }

    private List<Notification> shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns every notification posted so far; a reposted id appears only once, which the
        // replacement check relies on.
        return shadowOf(manager).getAllNotifications();
    }

    private Notification shownWithId(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    private static String text(Notification n, String key) {
        // Throws NullPointerException if the extra is absent, so a missing title or text fails the
        // test instead of comparing null.
        return n.extras.getCharSequence(key).toString();
    }

    @Test
    public void onlyChatMessagesNotifyAndNotWhileTheSendersChatIsOpen() {
        // None of these may notify: no payload, a payload that is not JSON, and a non-chat
        // category.
        receive(null);
        receive("not json");
        receive("{\"category\":\"grades\",\"type\":\"text\",\"text\":\"New grade\",\"sender_id\":2}");
        assertTrue("shown: " + shown(), shown().isEmpty());

        // Marks sender 2's chat as open, so a chat message from sender 2 is not shown. It still
        // counts: 5 seeded plus 1 new gives 6.
        badge.setCurrentUserId(2);
        receive("{\"category\":\"chat\",\"type\":\"text\",\"text\":\"Hi\",\"conversation_id\":\"direct\",\"sender_id\":2}");
        assertTrue("shown while chatting with the sender: " + shown(), shown().isEmpty());
        assertEquals("the message counts", Integer.valueOf(6), badge.getChatBadgeCount().blockingFirst());
    }

    @Test
    public void thePickedConversationStopsCountingAndItsMessagesDoNotCount() {
        // Picking the group clears its 3, leaving the direct chat's 2.
        badge.selectConversation("group");
        assertEquals(Integer.valueOf(2), badge.getChatBadgeCount().blockingFirst());
        // A message to the picked conversation does not add to the count, which stays 2.
        receive("{\"category\":\"chat\",\"type\":\"text\",\"text\":\"Hi\",\"conversation_id\":\"group\",\"sender_id\":4}");
        assertEquals(Integer.valueOf(2), badge.getChatBadgeCount().blockingFirst());
    }

    @Test
    public void eachNotificationOpensItsOwnConversation() {
        // Both messages post, and the direct notification must still open "direct" after the group
        // one is posted with different extras.
        receive("{\"category\":\"chat\",\"type\":\"text\",\"conversation_id\":\"direct\",\"sender_id\":3}");
        receive("{\"category\":\"chat\",\"type\":\"text\",\"conversation_id\":\"group\",\"sender_id\":4}");
        assertEquals("direct", shadowOf(shownWithId(11).contentIntent).getSavedIntent().getStringExtra("arg_conversation_id"));
    }

    @Test
    public void titleTextAndInboxTargetFollowTheMessage() {
        // Without sender or group names the title is generic and an attachment reads "Attachment".
        // With both names the title joins them with " in ", and a video reads "Message".
        receive("{\"category\":\"chat\",\"type\":\"attachment\",\"conversation_id\":\"direct\",\"sender_id\":3}");
        receive("{\"category\":\"chat\",\"type\":\"video\",\"conversation_id\":\"group\",\"sender_id\":4,"
                + "\"sender_name\":\"Beat\",\"group_name\":\"Study group\"}");
        assertEquals(2, shown().size());

        Notification direct = shownWithId(11);
        assertEquals("New message", text(direct, Notification.EXTRA_TITLE));
        assertEquals("Attachment", text(direct, Notification.EXTRA_TEXT));
        Notification group = shownWithId(12);
        assertEquals("Beat in Study group", text(group, Notification.EXTRA_TITLE));
        assertEquals("Message", text(group, Notification.EXTRA_TEXT));
        Intent opens = shadowOf(group.contentIntent).getSavedIntent();
        // Group conversations open typed "groupId" and carry the sender id; direct ones are typed
        // "userId".
        assertEquals("groupId", opens.getStringExtra("arg_conversation_type"));
        assertEquals(4, opens.getIntExtra("arg_user_id_for_chat", -1));
        assertEquals("group", opens.getStringExtra("arg_conversation_id"));

        // A later message to the direct chat reuses notification id 11, so the old notification is
        // replaced. The count stays 2 and the text becomes "Location".
        receive("{\"category\":\"chat\",\"type\":\"location\",\"conversation_id\":\"direct\",\"sender_id\":3}");
        assertEquals("a later message replaces its conversation's notification", 2, shown().size());
        assertEquals("Location", text(shownWithId(11), Notification.EXTRA_TEXT));
        assertEquals("userId", shadowOf(shownWithId(11).contentIntent).getSavedIntent().getStringExtra("arg_conversation_type"));
    }
}
