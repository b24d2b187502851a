package com.calrizo.calrizo.ui.chat.conversations.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.Filter;

import java.lang.reflect.Method;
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

    private static ConversationItem conversation(String id, String title, long time) {
        return new ConversationItem(id, title, null, null, time, null, null, "userId", 0);
    }

    /** Runs the adapter's filter as Filter.filter does, on this thread. */
    private static List<String> search(ConversationAdapter adapter, String query) throws Exception {
        Filter filter = adapter.getFilter();
        Method perform = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        Method publish = Filter.class.getDeclaredMethod("publishResults", CharSequence.class, perform.getReturnType());
        perform.setAccessible(true);
        publish.setAccessible(true);
        publish.invoke(filter, query, perform.invoke(filter, query));
        List<String> titles = new ArrayList<>();
        for (ConversationItem item : adapter.getItems()) {
            titles.add(item.getParticipantName());
        }
        return titles;
    }

    @Test
    public void searchMatchesTitlesOverTheWholeInbox() throws Exception {
        ConversationAdapter adapter = new ConversationAdapter();
        adapter.setItems(Arrays.asList(conversation("a", "Mathematics", 1), conversation("b", "Anna Muster", 2),
                conversation("c", "Physics", 3)));

        assertEquals(Arrays.asList("Mathematics", "Physics"), search(adapter, "ICS"));
        assertEquals("searches the whole inbox, not the last result", Arrays.asList("Anna Muster"), search(adapter, "anna"));
        assertEquals(Arrays.asList("Mathematics", "Anna Muster", "Physics"), search(adapter, ""));
    }
}
