/*
 * Seeds Realm with three ModuleUserDb rows, two in module 5 and one in module 6. It drives a
 * ParticipantsViewModel through setIndex and setQuery and records every list the participants
 * LiveData emits, as first names. The expected emissions show module 5's list, then that list
 * narrowed by the query, then the query kept after a second setIndex, then the full list again
 * once the query is empty. observeForever is used because the test has no lifecycle owner.
 */
package com.calrizo.calrizo.ui.participants.viewmodel;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.data.realmmodels.ModuleUserDb;
import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.data.realmmodels.UserDb;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The participants screen's list state (ParticipantsActivity): the module's participants, narrowed by
 * the typed search, which stays on when the fetched page re-shows the list, until it is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParticipantsViewModelTest extends RealmTestBase {

    @Before
    public void setUp() {
        // The module 6 row has a first name that also contains "ber", so its appearing in any
        // result would show the module filter failing.
        realm.executeTransaction(r -> {
            r.insertOrUpdate(member(10, 5, user(1, "Bernd", "Keller")));
            r.insertOrUpdate(member(11, 5, user(2, "Anna", "Muster")));
            r.insertOrUpdate(member(12, 6, user(3, "Berta", "Other")));
        });
    }

    private static UserDb user(int id, String first, String last) {
        UserDb u = new UserDb();
        u.setId(id);
        u.setFirstName(first);
        u.setLastName(last);
        return u;
    }

    private static ModuleUserDb member(int id, int moduleId, UserDb user) {
        // The id is set by parsing it from JSON with Gson; the other fields use setters.
        ModuleUserDb m = new Gson().fromJson("{\"id\":" + id + "}", ModuleUserDb.class);
        m.setModuleId(moduleId);
        m.setUserId(user.getId());
        m.setUserDb(user);
        // Every row is marked as a participant, so only the module id decides who is listed.
        m.setParticipant(true);
        return m;
    }

    @Test
    public void searchNarrowsTheModulesParticipantsAndSurvivesTheReload() {
        ParticipantsViewModel model = new ParticipantsViewModel();
        List<List<String>> shown = new ArrayList<>();
        model.participants.observeForever(list -> {
            List<String> names = new ArrayList<>();
            for (Participant p : list) {
                names.add(p.getFirstName());
            }
            shown.add(names);
        });

        // The four calls produce the four emissions asserted below, one each.
        model.setIndex(5);
        model.setQuery("ber");
        model.setIndex(5);   // the fetched page re-shows the list
        model.setQuery("");

        // The third list equals the second, so the reload kept the query instead of showing the
        // whole module.
        assertEquals(Arrays.asList(
                Arrays.asList("Anna", "Bernd"),
                Arrays.asList("Bernd"),
                Arrays.asList("Bernd"),
                Arrays.asList("Anna", "Bernd")), shown);
    }
}
