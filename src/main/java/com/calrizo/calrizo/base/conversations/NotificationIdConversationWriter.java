package com.calrizo.calrizo.base.conversations;

import com.calrizo.calrizo.data.realmmodels.chat.ConversationDb;
import com.calrizo.calrizo.base.DbOperation;

/**
 * Stores a conversation after giving it the next notification id.
 */
public interface NotificationIdConversationWriter extends DbOperation<ConversationDb, Void> {

}
