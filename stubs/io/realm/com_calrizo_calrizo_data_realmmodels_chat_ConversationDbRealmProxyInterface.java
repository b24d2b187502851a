// Stand-in for the proxy interface that Realm's annotation processor generates for
// com.calrizo.calrizo.data.realmmodels.chat.ConversationDb: the accessors through which a stored object's fields are read and written.
package io.realm;

public interface com_calrizo_calrizo_data_realmmodels_chat_ConversationDbRealmProxyInterface {
    int realmGet$badgeCount();
    String realmGet$conversationId();
    int realmGet$notificationId();
    void realmSet$badgeCount(int badgeCount);
    void realmSet$conversationId(String conversationId);
    void realmSet$notificationId(int notificationId);
}
