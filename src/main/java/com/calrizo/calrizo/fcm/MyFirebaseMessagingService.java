/*
 * Turns incoming push messages into chat notifications. onMessageReceived parses the JSON under
 * the "payload" data key into a NotificationResponse and drops anything that is not a chat
 * message. It briefly wakes the device when the screen is off, then builds a title, body text and
 * a pending intent that opens the dashboard on the conversation. Before posting, it reports the
 * conversation to the injected badge manager and skips the notification when that manager's active
 * user is the sender. Both fields are injected in onCreate, which the service lifecycle runs
 * before any message callback.
 */
package com.calrizo.calrizo.fcm;

import timber.log.Timber;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import co.infinum.stgallen.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.calrizo.calrizo.database.query.ConversationQueries;
import com.calrizo.calrizo.session.login.LoginRepository;
import com.calrizo.calrizo.network.models.chat.NotificationResponse;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsFragment;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;

import dagger.android.AndroidInjection;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Used as the notification group key, so all chat notifications from this service share one
     * group.
     */
    public static String CHAT_CATEGORY = "chat";
    /**
     * Both fields are package-private so the members injector in this package can assign them;
     * they stay null until injection in onCreate.
     */
    LoginRepository notificationHelper;
    BadgeManager activeConversation;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are set by the time any callback
        // uses them.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Timber.d("Firebase Message Received: %s", remoteMessage.getData().toString());
        NotificationResponse notification = new NotificationResponse();
        Gson gson = new Gson();
        // If the payload key is missing or the JSON is malformed, the exception is logged and the
        // empty NotificationResponse created above is kept, so the checks below run on its default
        // values.
        try {
            notification = gson.fromJson(Objects.requireNonNull(remoteMessage.getData().get("payload")),
                    NotificationResponse.class);
        } catch (Exception e) {
            Timber.e(e);
        }
        Timber.d(notification.toString());
        if (!notification.isChatCategory()) return;

        // getSystemService may return null; in that case the wake step is skipped and the
        // notification still goes out.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            boolean isScreenOn;
            // isInteractive exists from API 20; older devices fall back to the deprecated
            // isScreenOn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                isScreenOn = pm.isInteractive();
            } else {
                isScreenOn = pm.isScreenOn();
            }
            if (!isScreenOn) {
                PowerManager.WakeLock wl = pm.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myApp:notificationLock");
                // The timeout releases the lock automatically after 3000 ms, so no release call is
                // needed.
                wl.acquire(3000);
            }
        }


        // The title starts as a generic string and is replaced by the sender name when one is
        // present. For group chats the group name is appended: sender S in group G gives S, then
        // the in_expression string, then G.
        String title = getString(R.string.chat_message_notification_title);
        if (!TextUtils.isEmpty(notification.getSenderName())) {
            title = notification.getSenderName();
        }
        boolean moduleChat = notification.getModuleId() != null;
        boolean groupChat = false;
        if (!TextUtils.isEmpty(notification.getGroupName())) {
            title = title + getString(R.string.in_expression) + notification.getGroupName();
            groupChat = true;
        }
        // The body is chosen by message type in this order: attachment, location, text (the
        // message's own text), else a generic message string.
        String text = notification.isAttachmentType() ? getString(R.string.attachment)
                : notification.isLocationType() ? getString(R.string.location)
                : notification.isTextType() ? notification.getText()
                : getString(R.string.message);

        int senderId = notification.getSenderId();
        Intent intent = DashboardActivity.createIntent(this);
        // NEW_TASK lets the activity start from this non-activity context; CLEAR_TASK replaces any
        // existing task so the dashboard opens fresh with these extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Bundle extras = new Bundle();
        extras.putInt("arg_user_id_for_chat", senderId);
        extras.putString("arg_conversation_id", notification.getConversationId());
        extras.putString("arg_dashboard_fragment", ConversationsFragment.TAG);
        // A module id takes precedence over a group name, which takes precedence over a direct
        // chat, so a message with both a module id and a group name is typed "moduleId".
        String conversationType = moduleChat ? "moduleId" :
                groupChat ? "groupId" : "userId";
        extras.putString("arg_conversation_type", conversationType);
        intent.putExtras(extras);
        // A request code derived from the conversation gives each conversation its own pending
        // intent, whose extras are replaced by the latest message in that conversation.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                Objects.hashCode(notification.getConversationId()),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The badge manager is told about the conversation before the active-user check, so it is
        // updated even when no notification is shown.
        activeConversation.updateConversation(notification.getConversationId());
        // When the sender matches the user whose chat is currently active, no system notification
        // is posted.
        if (activeConversation.getActiveUserId() == senderId) {
            return;
        }

        // notify replaces any visible notification with the same id, so the id returned for a
        // conversation decides whether its messages replace each other or stack.
        int notificationId = ConversationQueries.getNotificationId(notification.getConversationId());

        // On API 26 and later the channel id must match a channel created with the system, or the
        // notification is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "emba_channel")

                .setSmallIcon(R.drawable.ic_chat_notification_two)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_calrizo_app))

                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setGroup(CHAT_CATEGORY)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContentIntent(pendingIntent);
        notificationBuilder.build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String fcmToken) {
        super.onNewToken(fcmToken);
        // The refreshed token is only logged here; nothing in this method sends it anywhere.
        Timber.d("Firebase token refreshed: %s", fcmToken);
    }
}
