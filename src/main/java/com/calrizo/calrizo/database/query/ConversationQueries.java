/*
 * Static read helpers over ConversationDb records in the default Realm. Each method opens its own
 * Realm instance in try-with-resources, so it is closed on return. Methods that hand objects back
 * copy them out with copyFromRealm first, while those returning counts or ids read managed objects
 * directly.
 */
package com.calrizo.calrizo.database.query;

import com.calrizo.calrizo.data.realmmodels.chat.ConversationDb;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ConversationQueries {

    /**
     * Collects the notification id of every conversation in result order after copying all of them
     * out. An empty table gives an empty list.
     */
    public static List<Integer> getAllNotificationIds() {
        try (Realm realm = Realm.getDefaultInstance()) {
            List<Integer> ids = new ArrayList<>();
            RealmQuery<ConversationDb> query = realm.where(ConversationDb.class);
            RealmResults<ConversationDb> results = query.findAll();
            List<ConversationDb> conversations = realm.copyFromRealm(results);
            for (ConversationDb conversation : conversations) {
                ids.add(conversation.getNotificationId());
            }
            return ids;
        }
    }

    /**
     * Sums badge counts across all conversations; for example, badges 2, 0 and 5 give 7, and no
     * conversations give 0.
     */
    public static int getTotalBadgeCount() {
        try (Realm realm = Realm.getDefaultInstance()) {
            int count = 0;
            RealmQuery<ConversationDb> query = realm.where(ConversationDb.class);
            RealmResults<ConversationDb> results = query.findAll();
            for (ConversationDb conversation : results) {
                count += conversation.getBadgeCount();
            }
            return count;
        }
    }

    /**
     * Uses the first conversation with this id. A missing one yields 0, the same as a stored count
     * of zero.
     */
    public static int getBadgeCount(String cid){
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ConversationDb> query = realm.where(ConversationDb.class);
            query.equalTo("conversationId", cid);
            ConversationDb conv = query.findFirst();
            return conv == null ? 0 : conv.getBadgeCount();
        }
    }

    /**
     * Returns detached copies of every conversation, usable after the Realm closes.
     */
    public static List<ConversationDb> getAllConversations() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ConversationDb> query = realm.where(ConversationDb.class);
            RealmResults<ConversationDb> results = query.findAll();
            return realm.copyFromRealm(results);
        }
    }

    /**
     * Same lookup as getBadgeCount. A result of 0 means either there is no such conversation or
     * its stored id is 0.
     */
    public static int getNotificationId(String cid){
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ConversationDb> query = realm.where(ConversationDb.class);
            query.equalTo("conversationId", cid);
            ConversationDb conv = query.findFirst();
            return conv == null ? 0 : conv.getNotificationId();
        }
    }

}
