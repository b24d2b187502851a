/*
 * Keeps ConversationDb rows in Realm through two writers and ConversationQueries. Adds go through
 * the notification-id writer, while clearing sends null to the plain writer.
 * removeStaleConversations walks every stored conversation and rewrites each one whose id is
 * missing from the given items through addConversation, each inside a transaction it opens itself.
 */
package com.calrizo.calrizo.base.conversations;

import com.calrizo.calrizo.data.realmmodels.chat.ConversationDb;
import com.calrizo.calrizo.database.query.ConversationQueries;
import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationItem;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

/**
 * Every write goes through the notification-id writer, which gives the conversation its notification id.
 */
public class ConversationsRepositoryImpl implements ConversationsRepository {

    private final NotificationIdConversationWriter notificationWriter;
    private final ConversationWriter writer;

    public ConversationsRepositoryImpl(NotificationIdConversationWriter notificationWriter, ConversationWriter writer) {
        this.notificationWriter = notificationWriter;
        this.writer = writer;
    }

    @Override
    public void addConversationWithNotification(String conversationId) throws Throwable {
        // The value read here is ConversationQueries.getBadgeCount for this id; with a count of 2
        // the conversation is built with 3.
        final int notificationId = getNotificationId(conversationId);
        // One more unread message; the writer keeps the conversation's notification id or gives it the next one.
        final ConversationDb conversationDb = new ConversationDb(conversationId, notificationId + 1);
        notificationWriter.execute(conversationDb);
    }

    @Override
    public void addConversation(String conversationId) throws Throwable {
        // Built with 0 as the second argument; the writer still assigns the notification id.
        final ConversationDb conversationDb = new ConversationDb(conversationId, 0);
        notificationWriter.execute(conversationDb);
    }

    @Override
    public void clearConversations() throws Throwable {
        // Null is the writer's signal to delete every stored conversation.
        writer.execute(null);
    }

    @Override
    public void removeStaleConversations(List<ConversationItem> items) {
        // Reset to false after each match so the next stored conversation starts unmatched; e.g.
        // stored A and B with items holding only A: A matches and resets, B stays false and is
        // rewritten.
        Boolean exists = false;
        for (ConversationDb conversation : ConversationQueries.getAllConversations()) {
            for (ConversationItem item : items) {
                if (item.getConversationId().equals(conversation.getConversationId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }
                    // The writer joins this transaction and leaves its commit to the line
                    // below.
                    addConversation(conversation.getConversationId());
                    realm.commitTransaction();
                } catch (Throwable e) {
                    Timber.e(e);
                }
            } else {
                exists = false;
            }
        }
    }

    @Override
    public int getConversationCount() {
        return ConversationQueries.getTotalBadgeCount();
    }

    public int getNotificationId(String conversationId) {
        return ConversationQueries.getBadgeCount(conversationId);
    }
}
