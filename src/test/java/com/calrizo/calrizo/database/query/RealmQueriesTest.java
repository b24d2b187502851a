/*
 * Fills the in-memory Realm through store() with users, module memberships, modules, files, roots
 * and schedule events, then checks each RealmQueries lookup's filter and order against known rows.
 * Members, modules and events are parsed from JSON with Gson so their ids and private fields can
 * be set. Files default to module 1, table 1 and rename status 1. names() turns any result list
 * into one display name per element, so the expected orders read as plain string lists.
 */
package com.calrizo.calrizo.database.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.ModuleRootIdDb;
import com.calrizo.calrizo.data.realmmodels.ModuleSectionRootIdDb;
import com.calrizo.calrizo.data.realmmodels.ModuleSharedRootIdDb;
import com.calrizo.calrizo.data.realmmodels.ModuleUserDb;
import com.calrizo.calrizo.data.realmmodels.Responsible;
import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.data.realmmodels.UserDb;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stored-data lookups the module, participant and file jobs rest on, over the in-memory Realm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RealmQueriesTest extends RealmTestBase {

    private static final Gson GSON = new Gson();

    private static UserDb user(int id, String first, String last, String email) {
        UserDb u = new UserDb();
        u.setId(id);
        u.setFirstName(first);
        u.setLastName(last);
        u.setEmail(email);
        return u;
    }

    /**
     * The id comes through JSON; the user is linked both by id and by object, and the three flags
     * decide which queries select the membership.
     */
    private static ModuleUserDb member(int id, int moduleId, UserDb user, boolean participant, boolean manager,
                                       boolean responsible) {
        ModuleUserDb m = GSON.fromJson("{\"id\":" + id + "}", ModuleUserDb.class);
        m.setModuleId(moduleId);
        m.setUserId(user.getId());
        m.setUserDb(user);
        m.setParticipant(participant);
        m.setManager(manager);
        m.setResponsible(responsible);
        return m;
    }

    /**
     * Name, status, sortStatus and the section flag are set through JSON; getUserModules orders by
     * the sortStatus given here.
     */
    private static ModuleDb module(int id, String name, String status, int sortStatus, boolean section) {
        return GSON.fromJson("{\"id\":" + id + ",\"moduleName\":\"" + name + "\",\"status\":\"" + status
                + "\",\"sortStatus\":" + sortStatus + ",\"section\":" + section + "}", ModuleDb.class);
    }

    /**
     * Every file starts in module 1, table 1 with rename status 1; modified is epoch milliseconds.
     */
    private static FileModel file(String id, String name, String type, String parentId, int status, long modified) {
        FileModel f = new FileModel();
        f.setId(id);
        f.setName(name);
        f.setType(type);
        f.setParentId(parentId);
        f.setFileStatus(status);
        f.setFileRenameStatus(1);
        f.setModuleId(1);
        f.setTableId(1);
        f.setModifiedAt(new Date(modified));
        return f;
    }

    /**
     * Picks the name field by runtime type; anything not matched earlier is cast to FileModel.
     */
    private static List<String> names(List<? extends Object> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            out.add(o instanceof UserDb ? ((UserDb) o).getFirstName()
                    : o instanceof ModuleDb ? ((ModuleDb) o).getModuleName()
                    : o instanceof Responsible ? ((Responsible) o).getFirstName()
                    : o instanceof ScheduleEventDb ? ((ScheduleEventDb) o).getName()
                    : ((FileModel) o).getName());
        }
        return out;
    }

    @Test
    public void moduleParticipantsSearchNamesIgnoringCaseAndEmailExactly() {
        UserDb anna = user(1, "Anna", "Muster", "a.m@school.example");
        UserDb bernd = user(2, "Bernd", "Keller", "bk@school.example");
        UserDb carl = user(3, "Carl", "Muster", "carl@school.example");
        UserDb dora = user(4, "Dora", "Muster", "dora@school.example");
        // Module 5 has two participant memberships and one manager-only membership; the fourth
        // user belongs to module 6.
        store(anna, bernd, carl, dora,
                member(10, 5, bernd, true, false, false),
                member(11, 5, anna, true, false, false),
                member(12, 5, carl, false, true, false),   // manager only: not a participant
                member(13, 6, dora, true, false, false));  // other module

        // User 1 comes before user 2 although user 2's membership (10) was stored first.
        assertEquals(Arrays.asList("Anna", "Bernd"), names(RealmQueries.getModuleParticipants(5, null)));
        // "mUST" matches a last name regardless of case; the manager with that last name is still
        // left out because he is not a participant.
        assertEquals(Arrays.asList("Anna"), names(RealmQueries.getModuleParticipants(5, "mUST")));
        // Part of a first name is enough to match.
        assertEquals(Arrays.asList("Bernd"), names(RealmQueries.getModuleParticipants(5, "bern")));
        // A lowercase piece of the email matches both participants, while the same text in upper
        // case matches none, so email matching keeps case.
        assertEquals(Arrays.asList("Anna", "Bernd"), names(RealmQueries.getModuleParticipants(5, "school")));
        assertTrue(RealmQueries.getModuleParticipants(5, "SCHOOL.EXAMPLE").isEmpty());
        // A module without members gives an empty list, not null.
        assertTrue(RealmQueries.getModuleParticipants(7, null).isEmpty());
    }

    /** Recent files: those opened (stamped by id or alfrescoId), latest first, not the open one. */
    @Test
    public void recentFilesAreTheOpenedOnesLatestFirstButTheOpenOne() throws Exception {
        // b is stamped through its server id node-b, while a and c are stamped through their local
        // ids.
        FileModel b = file("local-b", "B.pdf", "file", "root", 8, 0);
        b.setAlfrescoId("node-b");
        store(file("a", "A.pdf", "file", "root", 8, 0), b, file("c", "C.pdf", "file", "root", 8, 0),
                file("d", "D.pdf", "file", "root", 8, 0));
        // The 5 ms pause keeps the open times distinct, so the latest-first order is fixed.
        for (String id : new String[]{"a", "node-b", "c"}) {
            RealmQueries.setFileOpened(1, id);
            Thread.sleep(5);
        }
        // c, opened last, is the open file and is left out, and d was never opened; b, opened
        // after a, comes first.
        assertEquals(Arrays.asList("B.pdf", "A.pdf"), names(RealmQueries.getRecentFiles(1, 1, "c")));
    }

    @Test
    public void userModulesFilterByStatusAndNameAndSortBySortStatus() {
        UserDb me = user(1, "Me", "Self", "me@school.example");
        ModuleDb math = module(100, "Mathematics", "running", 2, false);
        ModuleDb physics = module(101, "Physics", "running", 1, false);
        ModuleDb maths2 = module(102, "Applied Math", "completed", 0, false);
        // No membership links user 1 to this module, so it never appears, even though its name
        // contains "Math".
        ModuleDb foreign = module(103, "Math for others", "running", 0, false);
        ModuleUserDb m1 = member(1, 100, me, true, false, false);
        m1.setModule(math);
        ModuleUserDb m2 = member(2, 101, me, true, false, false);
        m2.setModule(physics);
        ModuleUserDb m3 = member(3, 102, me, true, false, false);
        m3.setModule(maths2);
        store(math, physics, maths2, foreign, m1, m2, m3);

        // The order follows sortStatus 0, 1, 2, not id or name.
        assertEquals(Arrays.asList("Applied Math", "Physics", "Mathematics"),
                names(RealmQueries.getUserModules(1, null, null)));
        // Filtering on running keeps two modules, and an empty search string filters nothing.
        assertEquals(Arrays.asList("Physics", "Mathematics"), names(RealmQueries.getUserModules(1, "running", "")));
        // "MATH" matches both module names containing "Math", ignoring case, and Physics drops
        // out.
        assertEquals(Arrays.asList("Applied Math", "Mathematics"), names(RealmQueries.getUserModules(1, null, "MATH")));
        // User 2 has no memberships, so the result is empty.
        assertTrue(RealmQueries.getUserModules(2, null, null).isEmpty());
        // These are the module ids of user 1's three memberships; module 103 is absent.
        assertEquals(Arrays.asList(100, 101, 102), RealmQueries.getModuleIdsForUser(1));
    }

    @Test
    public void responsiblesAreManagersAndResponsibleSortedByLastThenFirstName() {
        UserDb a = user(1, "anna", "Zeller", "");
        UserDb b = user(2, "Carl", "meier", "");
        UserDb c = user(3, "Bea", "Meier", "");
        UserDb d = user(4, "Dan", "Adler", "");
        // Only memberships that are both manager and responsible count, whether or not they are
        // participants.
        store(a, b, c, d,
                member(1, 9, a, false, true, true),
                member(2, 9, b, false, true, true),
                member(3, 9, c, true, true, true),
                member(4, 9, d, false, false, true));   // responsible but not manager
        // c and b tie on last name ignoring case and are ordered by first name; a comes last by
        // last name, and d is left out.
        assertEquals(Arrays.asList("Bea", "Carl", "anna"), names(RealmQueries.getModuleResponsibles(9)));
    }

    @Test
    public void fileLookupsMatchEitherIdAndNameClashesIgnoreCaseUnderEitherParentId() {
        FileModel folder = file("local-f", "Docs", "folder", "root", 1, 0);
        folder.setAlfrescoId("srv-f");
        FileModel byServerParent = file("c1", "Report.PDF", "file", "srv-f", 1, 0);
        FileModel byLocalParent = file("c2", "notes.txt", "file", "local-f", 1, 0);
        FileModel pendingUpload = file("c3", "draft.doc", "file", "srv-f", 7, 0);
        store(folder, byServerParent, byLocalParent, pendingUpload);

        // The folder is found by its server id srv-f, but only within module 1.
        assertEquals("local-f", RealmQueries.getFileByIdInModule(1, "srv-f").getId());
        assertNull(RealmQueries.getFileByIdInModule(2, "srv-f"));
        // The parent may be given by either of the folder's ids and the name is compared ignoring
        // case: c1 lies under srv-f but is found through local-f, and c2 the other way round.
        assertEquals("c1", RealmQueries.getFileByNameInParent("report.pdf", 1, "local-f", 1).getId());
        assertEquals("c2", RealmQueries.getFileByNameInParent("NOTES.TXT", 1, "srv-f", 1).getId());
        // c3, with status 7, is not returned as a name clash.
        assertNull(RealmQueries.getFileByNameInParent("draft.doc", 1, "srv-f", 1));
        // A different parent or a different table gives null.
        assertNull(RealmQueries.getFileByNameInParent("report.pdf", 1, "root", 1));
        assertNull(RealmQueries.getFileByNameInParent("report.pdf", 1, "srv-f", 2));
        // rename clash: another file with the exact name, the file itself excluded
        assertNull(RealmQueries.getFileByIdAndNameInParent("c1", "Report.PDF", "srv-f", 1, 1));
        // Given another id, c9, the same name finds c1 as the clash.
        assertEquals("c1", RealmQueries.getFileByIdAndNameInParent("c9", "Report.PDF", "srv-f", 1, 1).getId());
        assertNull(RealmQueries.getFileByIdAndNameInParent("c9", "report.pdf", "srv-f", 1, 1));
    }

    @Test
    public void filesByIdsPutFoldersFirstThenTypesThenNewestAndSkipDeletedAndPending() {
        store(file("1", "old.pdf", "pdf", "p", 1, 1000),
                file("2", "new.pdf", "pdf", "p", 1, 5000),
                file("3", "img", "Image", "p", 1, 9000),
                file("4", "older folder", "folder", "p", 1, 100),
                file("5", "newer folder", "folder", "p", 1, 200),
                file("6", "deleted", "pdf", "p", 3, 0),
                file("7", "uploading", "pdf", "p", 7, 0),
                file("8", "not asked", "pdf", "p", 1, 0));
        // Rows 6 and 7 are asked for but dropped by status; row 8 is stored but not asked for.
        List<FileModel> files = RealmQueries.getFilesByIds(1, 1, Arrays.asList("1", "2", "3", "4", "5", "6", "7"));
        // Folders come first, newest first (200, 100); then Image sorts before pdf; within pdf,
        // newest first (5000, 1000).
        assertEquals(Arrays.asList("newer folder", "older folder", "img", "new.pdf", "old.pdf"), names(files));
        // An empty id list gives an empty result.
        assertTrue(RealmQueries.getFilesByIds(1, 1, new ArrayList<>()).isEmpty());
    }

    @Test
    public void pendingCountAdapterIdsDownloadStateAndDelete() {
        FileModel synced = file("s", "a", "file", "p", 1, 0);
        FileModel renaming = file("r", "b", "file", "p", 1, 0);
        // Rename status 10 makes an otherwise synced row count as pending.
        renaming.setFileRenameStatus(10);
        FileModel downloaded = file("d", "c", "file", "p", 11, 0);
        downloaded.setAlfrescoId("srv-d");
        downloaded.setAbsoluteFilePath("/data/c");
        downloaded.setAdapterId(41);
        FileModel uploading = file("u", "e", "file", "p", 7, 0);
        FileModel fresh = file("n", "f", "file", "p", 0, 0);
        store(synced, renaming, downloaded, uploading, fresh);

        assertEquals(2, RealmQueries.countPendingFiles(1, 1));      // renaming and downloaded
        // The next adapter id is one above the module's highest: 41 gives 42. Module 2 has no
        // rows, so it starts at 1.
        assertEquals(42, RealmQueries.getNextAdapterId(1));
        assertEquals(1, RealmQueries.getNextAdapterId(2));
        // The download check goes by server id srv-d, on a row with status 11 and a stored path;
        // s, with status 1, is not downloaded.
        assertTrue(RealmQueries.isFileDownloaded(1, "srv-d"));
        assertFalse(RealmQueries.isFileDownloaded(1, "s"));
        // Deleting by server id returns the removed row's stored path; a second call finds nothing
        // and returns null.
        assertEquals("/data/c", RealmQueries.deleteFileById("srv-d"));
        assertNull(RealmQueries.findFileById("d"));
        assertNull(RealmQueries.deleteFileById("srv-d"));
    }

    @Test
    public void rootIdIsParentThenSectionOrModuleRootThenSharedRoot() {
        ModuleRootIdDb root = new ModuleRootIdDb();
        root.setModuleId(1);
        root.setRootId("module-root");
        ModuleSharedRootIdDb shared = new ModuleSharedRootIdDb();
        shared.setModuleId(1);
        shared.setRootId("shared-root");
        ModuleRootIdDb sectionModuleRoot = new ModuleRootIdDb();
        sectionModuleRoot.setModuleId(2);
        sectionModuleRoot.setRootId("ignored-for-sections");
        // Module 2 has sections, so its content root comes from a section root; its plain module
        // root is read only through resolveRootIdOfType.
        store(module(1, "Plain", "running", 0, false), module(2, "Sectioned", "running", 0, true), root, shared,
                sectionModuleRoot, new ModuleSectionRootIdDb(30, 2, "section-30-root"));

        // The arguments are module, section, table and parent folder; table 1 with no folder gives
        // the module root.
        assertEquals("module-root", RealmQueries.resolveRootId(1, 0, 1, null));
        assertEquals("section-30-root", RealmQueries.resolveRootId(2, 30, 1, null));
        // Section 31 of the sectioned module has no stored root, so the result is null, with no
        // fallback to the module root.
        assertNull(RealmQueries.resolveRootId(2, 31, 1, null));
        assertNull(RealmQueries.resolveRootId(9, 0, 1, null));       // module not stored locally
        // Table 2 resolves to the shared root; table 3 has no root at all.
        assertEquals("shared-root", RealmQueries.resolveRootId(1, 0, 2, null));
        assertNull(RealmQueries.resolveRootId(1, 0, 3, null));
        // A given parent folder takes precedence over any stored root, and its id is returned.
        assertEquals("p", RealmQueries.resolveRootId(1, 0, 1, file("p", "x", "folder", "r", 1, 0)));
        assertEquals("ignored-for-sections", RealmQueries.resolveRootIdOfType(2, 1, null));
    }

    /**
     * moduleId is set to the module's id, or 0 when there is none; the private module link is then
     * set by reflection so that searches can reach the module's name.
     */
    private static ScheduleEventDb event(int id, String name, String description, ModuleDb module) throws Exception {
        ScheduleEventDb e = GSON.fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\",\"description\":\""
                + description + "\",\"moduleId\":" + (module == null ? 0 : module.getId()) + "}", ScheduleEventDb.class);
        java.lang.reflect.Field link = ScheduleEventDb.class.getDeclaredField("module");
        link.setAccessible(true);
        link.set(e, module);
        return e;
    }

    @Test
    public void scheduleSearchCoversNameDescriptionAndModuleNameWithModuleFilter() throws Exception {
        ModuleDb biology = module(4, "Biology", "running", 0, false);
        store(biology, event(1, "Lab day", "bring coats", biology), event(2, "Parents evening", "aula", null), event(3, "Exam", "Lab report due", null));

        // The arguments are search text, status filter, module id and whether module names are
        // searched; "LAB" matches one event's name and another's description, regardless of case.
        assertEquals(Arrays.asList("Lab day", "Exam"), names(RealmQueries.getScheduleEvents("LAB", 0, 0, true)));
        // "biol" matches only through the linked module's name.
        assertEquals(Arrays.asList("Lab day"), names(RealmQueries.getScheduleEvents("biol", 0, 0, true)));
        // Status filter 1 keeps only the event whose module is running.
        assertEquals(Arrays.asList("Lab day"), names(RealmQueries.getScheduleEvents("", 1, 0, true)));
        // Filter 2 returns just the two events that have no module.
        assertEquals(Arrays.asList("Parents evening", "Exam"), names(RealmQueries.getScheduleEvents(null, 2, 0, true)));
        // inside one module: its events only, module status filter ignored, module name not searched
        assertEquals(Arrays.asList("Lab day"), names(RealmQueries.getScheduleEvents("coats", 2, 4, false)));
        // With module id 4 and module names not searched, "biol" finds nothing.
        assertTrue(RealmQueries.getScheduleEvents("biol", 0, 4, false).isEmpty());
    }
}
