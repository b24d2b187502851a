/*
 * Module memberships arrive as server JSON built by user() and parsed with Gson by wrapper(). They
 * are fed either to ModuleUserDbMapper, which writes them, or to ModuleUsersLocalSyncer, which
 * reconciles one module's participants. storedIds() reads every stored membership back in id
 * order, so each assertion compares one whole list. The syncer test first seeds five rows with the
 * mapper, and its expected lists depend on that seeding running first.
 */
package com.calrizo.calrizo.domain.moduleusers.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleUserDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.network.models.ModuleUserWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Module membership sync: server users are upserted by id, and local users of that kind the server no longer lists are removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModuleUsersSyncTest extends RealmTestBase {

    /**
     * The role label and the names are derived from the ids (entry 10 of user 100 in module 5
     * gives "r10", "U100", "M5"), so assertions can check them without extra arguments.
     * Concatenating the booleans writes bare true/false JSON literals.
     */
    private static String user(int id, int userId, int moduleId, String status, boolean participant, boolean manager) {
        return "{\"id\":" + id + ",\"is_participant\":" + participant + ",\"is_manager\":" + manager
                + ",\"role_label\":\"r" + id + "\",\"user\":{\"id\":" + userId + ",\"first_name\":\"U" + userId + "\"},"
                + "\"module\":{\"id\":" + moduleId + ",\"name\":\"M" + moduleId + "\",\"status\":\"" + status
                + "\",\"responsible_managers\":[]}}";
    }

    private static ModuleUserWrapper wrapper(String... users) {
        // The entries are joined with commas inside a data array, so calling this with no
        // arguments gives an empty array.
        return new Gson().fromJson("{\"data\":[" + String.join(",", users) + "]}", ModuleUserWrapper.class);
    }

    private List<Integer> storedIds() {
        List<Integer> ids = new ArrayList<>();
        // Sorting by id makes the result independent of insertion order, so it can be compared
        // with a fixed list.
        for (ModuleUserDb m : realm.where(ModuleUserDb.class).sort("id").findAll()) {
            ids.add(m.getId());
        }
        return ids;
    }

    @Test
    public void mapperUpsertsByIdAndKeepsTheStoredPageIndex() throws Throwable {
        // Stored before the mapper runs with page index 3, so the test can show that the mapper's
        // write of module 5 keeps this locally held value.
        ModuleDb known = new ModuleDb(5, "old name");
        known.setPageIndex(3);
        realm.executeTransaction(r -> r.insertOrUpdate(known));

        // Two entries of the same module give two modules in the returned list, one per entry,
        // both named from the server data.
        List<ModuleDb> modules = new ModuleUserDbMapper().execute(wrapper(
                user(10, 100, 5, "running", true, false), user(11, 101, 5, "running", true, false)));
        assertEquals(2, modules.size());
        assertEquals("M5", modules.get(0).getModuleName());
        // In this test "running" gives sort status 1, and the later "completed" gives 4.
        assertEquals(1, modules.get(0).getSortStatus());
        assertEquals(3, RealmQueries.getModulePageIndex(5));

        // Listing only entry 10 updates its flags and user id but leaves entry 11 in place: the
        // mapper only upserts and never deletes.
        new ModuleUserDbMapper().execute(wrapper(user(10, 100, 5, "completed", false, true)));
        assertEquals(Arrays.asList(10, 11), storedIds());
        ModuleUserDb updated = realm.where(ModuleUserDb.class).equalTo("id", 10).findFirst();
        assertTrue(updated.isManager());
        assertFalse(updated.isParticipant());
        assertEquals(100, updated.getUserId());
        assertEquals(4, RealmQueries.getModuleById(5).getSortStatus());
        // Entry 11 survived the second run, so user 101 still resolves to module 5.
        assertEquals(Arrays.asList(5), RealmQueries.getModuleIdsForUser(101));
    }

    @Test
    public void syncerRemovesOnlyStaleParticipantsOfTheModule() throws Throwable {
        new ModuleUserDbMapper().execute(wrapper(
                user(10, 100, 5, "running", true, false),
                user(11, 101, 5, "running", true, false),
                user(12, 102, 5, "running", true, false),
                user(13, 103, 5, "running", false, true),     // manager only: other kind
                user(14, 104, 6, "running", true, false)));   // other module

        // The server now lists only 10 and 11 for module 5. Entry 12 is removed; 13 stays because
        // it is manager-only and so not a participant; 14 stays because it belongs to module 6.
        new ModuleUsersLocalSyncer().execute(new ModuleUserWrapperParams(wrapper(
                user(10, 100, 5, "running", true, false), user(11, 101, 5, "running", true, false)), 5));
        assertEquals(Arrays.asList(10, 11, 13, 14), storedIds());

        // A null wrapper acts as an empty list: every remaining participant of module 5 goes,
        // leaving 13 and 14.
        new ModuleUsersLocalSyncer().execute(new ModuleUserWrapperParams(null, 5));
        assertEquals(Arrays.asList(13, 14), storedIds());
    }
}
