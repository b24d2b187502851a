/*
 * DbOperation that stores or clears ConversationDb rows and returns nothing;
 * ConversationWriterImpl implements it.
 */
package com.calrizo.calrizo.base.conversations;

import com.calrizo.calrizo.data.realmmodels.chat.ConversationDb;
import com.calrizo.calrizo.base.DbOperation;

public interface ConversationWriter extends DbOperation<ConversationDb, Void> {

}
