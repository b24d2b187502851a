package com.calrizo.calrizo.base.conversations;

import com.calrizo.calrizo.data.realmmodels.chat.ConversationDb;
import com.calrizo.calrizo.base.DbOperation;

/**
 * Stores a conversation after giving it its notification id: the stored one, or the next for a new
 * conversation.
 */
public interface NotificationIdConversationWriter extends DbOperation<ConversationDb, Void> {

}
