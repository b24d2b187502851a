/*
 * Checks ModuleDb and SectionInfoDb rules on modules built two ways: from a ModuleResponse parsed
 * with Gson, as server data arrives, or directly, with private fields set by reflection. A status
 * string maps to a string resource, a colour and a list sort rank. Start and end dates map to a
 * duration text, and the expected duration in seconds to days, hours and minutes. Whether a
 * section is open or completed depends on its stored module's rule, so that test stores modules
 * and sections in the Realm and reads them back through RealmQueries.
 */
package com.calrizo.calrizo.data.realmmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.RealmTestBase;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.network.models.ModuleResponse;
import com.google.gson.Gson;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The module overview's status, date-span and expected-duration texts, the module list's status
 * order, and which of a module's sections are open, completed and at which position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModuleRulesTest extends RealmTestBase {

    /**
     * Gson holds no per-parse state, so one shared instance serves every helper.
     */
    private static final Gson GSON = new Gson();
    private Context context;

    @Before
    public void setUp() {
        // The application context resolves the string resources the texts are checked against.
        context = RuntimeEnvironment.getApplication();
    }

    private static ModuleDb fromServer(String json) {
        return new ModuleDb(GSON.fromJson(json, ModuleResponse.class));
    }

    /**
     * A null status is written as a JSON null rather than the string "null"; every module JSON
     * here carries an empty responsible_managers array.
     */
    private static ModuleDb withStatus(String status) {
        return fromServer("{\"id\":1,\"status\":" + (status == null ? "null" : "\"" + status + "\"")
                + ",\"responsible_managers\":[]}");
    }

    /**
     * Sets the private startDate and endDate fields by reflection; either may be null, which the
     * duration test uses to get a dash.
     */
    private static ModuleDb spanning(Date start, Date end) {
        ModuleDb module = new ModuleDb(1, "Dates");
        set(module, "startDate", start);
        set(module, "endDate", end);
        return module;
    }

    private static void set(ModuleDb module, String field, Object value) {
        try {
            java.lang.reflect.Field f = ModuleDb.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(module, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes a 1-based month and passes Calendar its 0-based form, at local midnight; day(2024, 3,
     * 5) is 5 March 2024.
     */
    private static Date day(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    @Test
    public void statusGivesTheOverviewTextColourAndTheListOrder() {
        ModuleDb running = withStatus("running");
        assertEquals("Running", context.getString(running.getStatusString()));
        assertEquals(R.color.running_status, running.getStatusTextColor());
        // Among the known statuses the ranks are running 1, unpublished 2, completed 4 and
        // archived 6; the list sorts on these.
        assertEquals(1, running.getSortStatus());
        ModuleDb archived = withStatus("archived");
        assertEquals("Archived", context.getString(archived.getStatusString()));
        assertEquals(R.color.archived_status, archived.getStatusTextColor());
        assertEquals(6, archived.getSortStatus());
        assertEquals(2, withStatus("unpublished").getSortStatus());
        assertEquals(4, withStatus("completed").getSortStatus());
        // A missing status ranks 999, after every known one, while an unknown status such as draft
        // ranks 0.
        assertEquals(999, withStatus(null).getSortStatus());
        // An empty status string also gets the no-status text.
        assertEquals(R.string.no_status, withStatus("").getStatusString());
        // an unknown status: no text, grey, and the default order
        ModuleDb draft = withStatus("draft");
        assertEquals(R.string.no_status, draft.getStatusString());
        assertEquals(R.color.light_gray, draft.getStatusTextColor());
        assertEquals(0, draft.getSortStatus());
        // the module list's filters
        assertEquals("running", ModuleDb.getStatusFromFilter(1));
        assertEquals("completed", ModuleDb.getStatusFromFilter(3));
        // Filter 0 maps to an empty status string rather than null.
        assertEquals("", ModuleDb.getStatusFromFilter(0));
    }

    @Test
    public void durationCountsTheEndDayAndSkipsEmptyParts() {
        // The end day is counted: 1 Jan to 31 Oct 2024 runs up to 1 Nov, so exactly 10 months with
        // no days part.
        assertEquals("10 months", spanning(day(2024, 1, 1), day(2024, 10, 31)).getDurationWithYear(context));
        // The same start and end day count as one day, written in the singular.
        assertEquals("1 day", spanning(day(2024, 3, 5), day(2024, 3, 5)).getDurationWithYear(context));
        // 15 Jan 2023 to 14 Mar 2024 inclusive runs up to 15 Mar, so 1 year 2 months, and the zero
        // days are left out.
        assertEquals("1 year 2 months", spanning(day(2023, 1, 15), day(2024, 3, 14)).getDurationWithYear(context));
        // 1 Feb 2022 to 3 Mar 2024 inclusive runs up to 4 Mar: 2 years, then 1 month to 1 Mar,
        // then 3 days.
        assertEquals("2 years 1 month 3 days",
                spanning(day(2022, 2, 1), day(2024, 3, 3)).getDurationWithYear(context));
        // An end before the start, or either date missing, gives "-".
        assertEquals("-", spanning(day(2024, 3, 5), day(2024, 3, 1)).getDurationWithYear(context));
        assertEquals("-", spanning(day(2024, 3, 5), null).getDurationWithYear(context));
        assertEquals("-", spanning(null, day(2024, 3, 5)).getDurationWithYear(context));
    }

    @Test
    public void expectedDurationOfAnELearningModuleIsDaysHoursMinutes() {
        // 90061 seconds is 86400 + 3600 + 60 + 1: one day, one hour and one minute, with the
        // leftover second dropped.
        ModuleDb course = fromServer("{\"id\":2,\"type\":\"e_learning\",\"expected_duration\":90061,"
                + "\"responsible_managers\":[]}");
        assertTrue(course.isELearning());
        assertTrue(course.isSupportedModuleType());
        assertEquals("1 day 1 hour 1 minute", course.getExpectedDurationFormat(context));
        set(course, "expectedDuration", 7200);
        // 7200 seconds is exactly 2 hours, so the zero day and minute parts are left out.
        assertEquals("2 hours", course.getExpectedDurationFormat(context));
        set(course, "expectedDuration", 3 * 86400 + 5 * 60);
        // 3 × 86400 + 300 seconds has no hours, so that part is skipped between days and minutes.
        assertEquals("3 days 5 minutes", course.getExpectedDurationFormat(context));
        set(course, "expectedDuration", 59);
        // 59 seconds is under a minute, so every part is zero and the text is "-", the same as for
        // a missing duration.
        assertEquals("-", course.getExpectedDurationFormat(context));
        set(course, "expectedDuration", null);
        assertEquals("-", course.getExpectedDurationFormat(context));
        // The workshop type is neither e-learning nor among the supported module types.
        ModuleDb other = fromServer("{\"id\":3,\"type\":\"workshop\",\"responsible_managers\":[]}");
        assertFalse(other.isELearning());
        assertFalse(other.isSupportedModuleType());
    }

    /**
     * The sort argument is the stored sort value, not the number shown later, and the name is "S"
     * plus the id.
     */
    private static SectionInfoDb section(int id, int moduleId, int sort, boolean accessible, boolean completed) {
        SectionInfoDb s = new SectionInfoDb();
        s.setId(id);
        s.setModuleId(moduleId);
        s.setSort(sort);
        s.setName("S" + id);
        s.setAccessible(accessible);
        s.setCompleted(completed);
        return s;
    }

    @Test
    public void sectionsAreOpenAndCompletedByTheModuleRuleAndNumberedByPosition() {
        // Both modules have sections; only their rule differs.
        ModuleDb sequential = fromServer("{\"id\":10,\"section\":true,\"rule\":\"sequential\",\"responsible_managers\":[]}");
        ModuleDb free = fromServer("{\"id\":11,\"section\":true,\"rule\":\"free\",\"responsible_managers\":[]}");
        realm.executeTransaction(r -> {
            r.insertOrUpdate(sequential);
            r.insertOrUpdate(free);
            // Module 10's sections are stored out of order: 100 has sort 30, 101 sort 10 and 102
            // sort 20.
            r.insertOrUpdate(section(100, 10, 30, false, false));
            r.insertOrUpdate(section(101, 10, 10, true, true));
            r.insertOrUpdate(section(102, 10, 20, true, false));
            r.insertOrUpdate(section(200, 11, 5, false, true));
            r.insertOrUpdate(section(300, 12, 1, true, true));   // its module is not stored
        });
        assertTrue(sequential.isSequentialSection());
        assertFalse(free.isSequentialSection());

        SectionInfoDb locked = RealmQueries.getSectionInfoById(100);
        SectionInfoDb done = RealmQueries.getSectionInfoById(101);
        SectionInfoDb next = RealmQueries.getSectionInfoById(102);
        // In the sequential module the section's stored accessible and completed flags are what
        // the module-based getters return.
        assertFalse(locked.isAccessibleByModule());
        assertTrue(done.isAccessibleByModule() && done.isCompletedByModule());
        assertTrue(next.isAccessibleByModule());
        assertFalse(next.isCompletedByModule());
        // a free module opens every section and marks none completed
        SectionInfoDb anyOrder = RealmQueries.getSectionInfoById(200);
        // Section 200 is stored as inaccessible and completed, yet the free rule opens it and
        // reports it not completed.
        assertTrue(anyOrder.isAccessibleByModule());
        assertFalse(anyOrder.isCompletedByModule());
        // without its module a section is neither open nor completed
        SectionInfoDb orphan = RealmQueries.getSectionInfoById(300);
        assertFalse(orphan.isAccessibleByModule());
        assertFalse(orphan.isCompletedByModule());

        // the number shown is the 1-based position in the module's sort order, not the stored sort
        assertEquals(1, done.getSort());
        assertEquals(2, next.getSort());
        assertEquals(3, locked.getSort());
        // The first section of module 10 is the one with the lowest stored sort, 101, and it is
        // numbered 1.
        assertEquals(1, RealmQueries.getFirstSection(10).getSort());
        assertEquals(101, RealmQueries.getFirstSection(10).getId());
        // An unknown section id gives null rather than throwing.
        assertNull(RealmQueries.getSectionInfoById(999));
    }
}
