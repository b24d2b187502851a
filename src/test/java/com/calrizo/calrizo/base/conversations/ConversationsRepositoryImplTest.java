/*
 * Checks against a real Realm that removing stale conversations zeroes the stored count of every
 * conversation missing from the given items, while listed ones keep theirs. The same repository
 * then feeds a BadgeManager. The badge must equal the repository's summed count after each
 * refresh: 2 after the clean-up and 0 after clearing.
 */
package com.calrizo.calrizo.base.conversations;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.data.realmmodels.chat.ConversationDb;
import com.calrizo.calrizo.database.query.ConversationQueries;
import com.calrizo.calrizo.ui.chat.conversations.adapter.ConversationItem;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stored unread counts behind the chat badge as the inbox load (ChatRepositoryImpl) and the tenant's
 * sign-out leave them: conversations the server no longer lists stop counting, listed ones keep their
 * count, clearing drops all, and the badge shows the sum.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConversationsRepositoryImplTest extends RealmTestBase {

    private ConversationsRepositoryImpl repository;

    @Before
    public void setUp() {
        // Real writers rather than fakes, so the assertions read what was actually stored in the
        // test's Realm.
        repository = new ConversationsRepositoryImpl(new NotificationIdConversationWriterImpl(), new ConversationWriterImpl());
    }

    private static ConversationItem listed(String conversationId) {
        // Only the conversation id varies between calls, and it is what the stale check compares;
        // the remaining constructor arguments are fixed filler.
        return new ConversationItem(conversationId, "Name", null, null, 1, null, null, "userId", 0);
    }

    @Test
    public void unlistedConversationsStopCountingAndClearingEmptiesTheBadge() throws Throwable {
        realm.executeTransaction(r -> {
            // The second argument is the count read back later (2 for "kept"); the third argument
            // is never asserted on.
            r.insertOrUpdate(new ConversationDb("kept", 2, 1));
            r.insertOrUpdate(new ConversationDb("gone", 3, 2));
            r.insertOrUpdate(new ConversationDb("also-gone", 4, 3));
        });
        // Only "kept" is listed, so "gone" (3) and "also-gone" (4) must fall to 0, and the total
        // goes from 9 to 2.
        repository.removeStaleConversations(Collections.singletonList(listed("kept")));
        assertEquals(2, ConversationQueries.getBadgeCount("kept"));
        assertEquals(0, ConversationQueries.getBadgeCount("gone"));
        assertEquals(0, ConversationQueries.getBadgeCount("also-gone"));
        assertEquals(2, repository.getConversationCount());
        BadgeManager badge = new BadgeManager(repository);
        // The badge is read only after an explicit refresh, and blockingFirst takes the first
        // value the stream offers, which must already be the summed count.
        badge.refresh();
        assertEquals(Integer.valueOf(2), badge.getChatBadgeCount().blockingFirst());

        repository.clearConversations();
        // Refreshed again so that the badge reflects the cleared store rather than the earlier
        // total of 2.
        badge.refresh();
        assertEquals(Integer.valueOf(0), badge.getChatBadgeCount().blockingFirst());
    }
}
