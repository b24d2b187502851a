/*
 * Writes one conversation, or deletes every ConversationDb row when given null, inside a Realm
 * transaction on the default instance.
 */
package com.calrizo.calrizo.base.conversations;

import com.calrizo.calrizo.data.realmmodels.chat.ConversationDb;
import com.calrizo.calrizo.base.BaseRealmAccessor;

import io.realm.Realm;

public class ConversationWriterImpl  extends BaseRealmAccessor implements ConversationWriter {

    ConversationWriterImpl() {
    }

    @Override
    public Void execute(ConversationDb conversationDb) throws Throwable {
        try (Realm realm = Realm.getDefaultInstance()) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }

            // A null conversation clears all stored conversations.
            if (conversationDb == null) {
                realm.delete(ConversationDb.class);

            } else {
                realm.insertOrUpdate(conversationDb);
            }
            // Commits whether or not this method began the transaction, so a transaction already
            // open on this thread ends here.
            realm.commitTransaction();
        }
        return null;
    }
}
