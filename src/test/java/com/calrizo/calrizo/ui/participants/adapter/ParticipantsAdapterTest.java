/*
 * Fills a ParticipantsAdapter with three people, runs queries through its Filter via
 * AppRun.filter, and reads back the first names the adapter then holds. The queries run one after
 * another on the same adapter, so each result also shows that the filter starts from the full list
 * given to setItems, not from the previous result. Matching is case-insensitive over first name,
 * last name and e-mail, and a null e-mail does not stop a name match.
 */
package com.calrizo.calrizo.ui.participants.adapter;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.AppRun;
import com.calrizo.calrizo.data.realmmodels.Participant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search over the people a new chat can be started with (CreateChatFragment): first name, last name
 * or e-mail, ignoring case; each query searches the full list, and an empty one brings it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParticipantsAdapterTest {

    private static Participant person(int id, String first, String last, String email) {
        Participant p = new Participant();
        p.setId(id);
        p.setFirstName(first);
        p.setLastName(last);
        p.setEmail(email);
        return p;
    }

    /** Searches as the search field does, and returns what the list then shows. */
    private static List<String> search(ParticipantsAdapter adapter, String query) {
        // The adapter's items are read only after AppRun.filter returns, so the filtered result
        // must be in place by then.
        AppRun.filter(adapter.getFilter(), query);
        List<String> names = new ArrayList<>();
        for (Participant p : adapter.getItems()) {
            names.add(p.getFirstName());
        }
        return names;
    }

    @Test
    public void searchMatchesEitherNameOrEmailOverTheWholeList() {
        ParticipantsAdapter adapter = new ParticipantsAdapter();
        // The third person has a null e-mail, so the filter must handle a missing e-mail and still
        // match on names.
        adapter.setItems(Arrays.asList(
                person(1, "Anna", "Muster", "a.m@school.example"),
                person(2, "Bernd", "Keller", "BK@school.example"),
                person(3, "Carla", "Meier", null)));

        // "mUST" matches only the second person's last name, with case ignored.
        assertEquals(Arrays.asList("Anna"), search(adapter, "mUST"));
        // "bk@" matches only an e-mail written in upper case, and the previous result would not
        // contain that person.
        assertEquals("searches the whole list, not the last result", Arrays.asList("Bernd"), search(adapter, "bk@"));
        // "carl" matches the first name of the person with no e-mail.
        assertEquals(Arrays.asList("Carla"), search(adapter, "carl"));
        // An empty query restores all three people in their original order.
        assertEquals(Arrays.asList("Anna", "Bernd", "Carla"), search(adapter, ""));
    }
}
