/*
 * Stores a ConversationDb after assigning its notification id from the stored rows, joining a
 * transaction already open on this thread or opening and committing its own.
 */
package com.calrizo.calrizo.base.conversations;

import com.calrizo.calrizo.data.realmmodels.chat.ConversationDb;
import com.calrizo.calrizo.base.BaseRealmAccessor;

import io.realm.Realm;

public class NotificationIdConversationWriterImpl extends BaseRealmAccessor implements NotificationIdConversationWriter {

    NotificationIdConversationWriterImpl() {
    }

    @Override
    public Void execute(ConversationDb conversationDb) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Commits only when it began the transaction, so a caller can wrap several writes and
            // commit once.
            final boolean ownsTransaction = !realm.isInTransaction();
            if (ownsTransaction) {
                realm.beginTransaction();
            }
            // A stored conversation keeps its notificationId, so its later messages replace its
            // notification; a new one gets the last saved notificationId incremented by one.
            final ConversationDb stored = realm.where(ConversationDb.class)
                    .equalTo("conversationId", conversationDb.getConversationId()).findFirst();
            final Number number = realm.where(ConversationDb.class).max("notificationId");
            // Example: no stored row and a highest id of 4 gives 5; an empty table makes max
            // return null, giving 1; a stored row with id 7 keeps 7.
            int nextNumber = stored != null ? stored.getNotificationId()
                    : number == null ? 1 : (number.intValue() + 1);
            conversationDb.setNotificationId(nextNumber);

            realm.insertOrUpdate(conversationDb);
            if (ownsTransaction) {
                realm.commitTransaction();
            }
        }
        return null;
    }
}
