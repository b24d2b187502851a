/*
 * Fills the adapter with three conversations and runs a query through AppRun.filter on its filter,
 * then reads back the titles the adapter holds. The title given to conversation() is read back
 * with getParticipantName, so that is the field the search matches. Matching is a case-insensitive
 * substring test. Each query starts from the full inbox, and an empty query restores every
 * conversation in its original order.
 */
package com.calrizo.calrizo.ui.chat.conversations.adapter;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.AppRun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The inbox's search (ConversationsFragment.filterConversations): conversation titles containing the
 * text, ignoring case; each query searches the whole inbox, and an empty one brings it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConversationAdapterTest {

    /**
     * The title is the second argument and the time the fifth; the other fields are null, zero or
     * the "userId" literal.
     */
    private static ConversationItem conversation(String id, String title, long time) {
        return new ConversationItem(id, title, null, null, time, null, null, "userId", 0);
    }

    /** Searches as the search field does, and returns what the list then shows. */
    private static List<String> search(ConversationAdapter adapter, String query) {
        // The titles are read right after this call, so the test needs the filter result to be
        // published by the time AppRun.filter returns.
        AppRun.filter(adapter.getFilter(), query);
        List<String> titles = new ArrayList<>();
        for (ConversationItem item : adapter.getItems()) {
            titles.add(item.getParticipantName());
        }
        return titles;
    }

    @Test
    public void searchMatchesTitlesOverTheWholeInbox() {
        ConversationAdapter adapter = new ConversationAdapter();
        adapter.setItems(Arrays.asList(conversation("a", "Mathematics", 1), conversation("b", "Anna Muster", 2),
                conversation("c", "Physics", 3)));

        // "ICS" matches "Mathematics" and "Physics" regardless of case, and the result keeps the
        // order given to setItems.
        assertEquals(Arrays.asList("Mathematics", "Physics"), search(adapter, "ICS"));
        assertEquals("searches the whole inbox, not the last result", Arrays.asList("Anna Muster"), search(adapter, "anna"));
        // An empty query brings back all three conversations in their original order.
        assertEquals(Arrays.asList("Mathematics", "Anna Muster", "Physics"), search(adapter, ""));
    }
}
