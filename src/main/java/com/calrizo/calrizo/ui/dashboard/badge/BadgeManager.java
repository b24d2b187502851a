package com.calrizo.calrizo.ui.dashboard.badge;

import com.calrizo.calrizo.base.conversations.ConversationsRepository;
import com.calrizo.calrizo.database.query.ConversationQueries;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * Keeps the unread chat count for the dashboard and chat badges, and which chat is open: the
 * conversation picked in the list, and the user and title of the chat in the inbox. A push for a
 * conversation other than the open one counts as unread; opening a conversation clears its count.
 */
@Singleton
public class BadgeManager {
    private final BehaviorSubject<Integer> chatBadgeCount = BehaviorSubject.createDefault(0);
    private final ConversationsRepository conversations;
    private boolean started;
    private String selectedConversation;
    private int activeUserId = -1;
    private String activeTitle;

    @Inject
    public BadgeManager(ConversationsRepository conversations) {
        this.conversations = conversations;
    }

    /**
     * Counts the stored unread messages again and passes the count on.
     */
    public void refresh() {
        chatBadgeCount.onNext(ConversationQueries.getTotalBadgeCount());
    }

    public Observable<Integer> observeChatBadgeCount() {
        return chatBadgeCount;
    }

    public Observable<Integer> getChatBadgeCount() {
        return chatBadgeCount;
    }

    public void resetBadge() {
        chatBadgeCount.onNext(0);
    }

    /**
     * The conversation list is showing.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }


    public void selectConversation(String conversationKey) {
        selectedConversation = conversationKey;
        try {
            conversations.addConversation(conversationKey);
        } catch (Throwable e) {
            Timber.e(e);
        }
        refresh();
    }


    /**
     * A message arrived in the given conversation.
     */
    public void updateConversation(String conversationId) {
        if (!Objects.equals(conversationId, selectedConversation)) {
            try {
                conversations.addConversationWithNotification(conversationId);
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
        refresh();
    }

    /**
     * The inbox shows the chat with the given user; -1 when it closes, which also ends the picked conversation.
     */
    public void setCurrentUserId(int userId) {
        activeUserId = userId;
        if (userId == -1) {
            selectedConversation = null;
        }
    }

    /**
     * The user whose chat is open in the inbox, or -1 when none is.
     */
    public int getActiveUserId() {
        return activeUserId;
    }

    public void setCurrentTitle(String title) {
        activeTitle = title;
    }

}
