package com.calrizo.calrizo.base.conversations;

import com.calrizo.calrizo.data.realmmodels.chat.ConversationDb;
import com.calrizo.calrizo.base.BaseRealmAccessor;

import io.realm.Realm;

/**
 * The store is inherited and field-injected by the factory.
 */
public class NotificationIdConversationWriterImpl extends BaseRealmAccessor implements NotificationIdConversationWriter {

    NotificationIdConversationWriterImpl() {
    }

    @Override
    public Void execute(ConversationDb conversationDb) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Joins an already open transaction instead of starting a second one.
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            // Get last saved notificationId and increment by one.
            final Number number = realm.where(ConversationDb.class).max("notificationId");
            // Ids start at 1 when the table is empty. With a max of 4, the next id is 5, whatever
            // id the caller set.
            int nextNumber = number == null ? 1 : (number.intValue() + 1);
            conversationDb.setNotificationId(nextNumber);

            realm.insertOrUpdate(conversationDb);
            realm.commitTransaction();
        }
        return null;
    }
}
