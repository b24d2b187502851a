/*
 * Stores per-conversation counters in Realm, keyed by conversation id: a badge count and a
 * notification id. Each public getter and setter goes through the matching realmGet$/realmSet$
 * accessor rather than the field, so a Realm proxy subclass can override those accessors and serve
 * the stored values instead. The badge count has no setter and is fixed by whichever constructor
 * built the object.
 */
package com.calrizo.calrizo.data.realmmodels.chat;

import io.realm.RealmObject;
import io.realm.com_calrizo_calrizo_data_realmmodels_chat_ConversationDbRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class ConversationDb extends RealmObject implements com_calrizo_calrizo_data_realmmodels_chat_ConversationDbRealmProxyInterface {
    /**
     * Primary key, so a conversation id must be unique within a Realm.
     */
    @PrimaryKey
    private String conversationId;
    private int badgeCount;
    private int notificationId;

    public ConversationDb() {
        // A Realm proxy subclass gets its object context injected here before any accessor runs; a
        // plain unmanaged instance skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getBadgeCount() {
        return realmGet$badgeCount();
    }

    public String getConversationId() {
        return realmGet$conversationId();
    }

    public int getNotificationId() {
        return realmGet$notificationId();
    }

    public void setNotificationId(int notificationId) {
        realmSet$notificationId(notificationId);
    }

    /**
     * Leaves notificationId at its int default of 0.
     */
    public ConversationDb(String conversationId, int badgeCount) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$conversationId(conversationId);
        realmSet$badgeCount(badgeCount);
    }

    public ConversationDb(String conversationId, int badgeCount, int notificationId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$conversationId(conversationId);
        realmSet$badgeCount(badgeCount);
        realmSet$notificationId(notificationId);
    }

    @Override
    public int realmGet$badgeCount() {
        return badgeCount;
    }

    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public int realmGet$notificationId() {
        return notificationId;
    }

    @Override
    public void realmSet$badgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void realmSet$notificationId(int notificationId) {
        this.notificationId = notificationId;
    }
}
