/*
 * Makes schedule entries dated relative to now, runs them through buildItems with the "Today" and
 * "Yesterday" labels, and flattens the rows to strings. A header becomes "H:label/key" and an
 * entry becomes "E:priority", so one comparison checks the whole feed order. The tests cover day
 * grouping, newest-first order inside a day, dropping null and undated entries, the header keys,
 * and that the caller's list is not reordered.
 */
package com.calrizo.calrizo.ui.activity.adapter;

import static org.junit.Assert.assertEquals;

import com.calrizo.calrizo.model.ScheduleEntry;
import com.calrizo.calrizo.ui.utils.DateUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Activity feed: newest first, one header per day, "today"/"yesterday" headers, undated entries dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityListBuilderTest {

    /**
     * A negative daysAgo leaves the date null, which gives an undated entry. Otherwise the date is
     * the current clock moved back whole days with the hour replaced, so entries on the same day
     * are ordered by hour.
     */
    private static ScheduleEntry entry(int daysAgo, int hour, int priority) throws Exception {
        ScheduleEntry entry = new ScheduleEntry();
        Calendar date = null;
        if (daysAgo >= 0) {
            date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_MONTH, -daysAgo);
            date.set(Calendar.HOUR_OF_DAY, hour);
        }
        set(entry, "date", date);
        set(entry, "priority", priority);
        return entry;
    }

    /**
     * Writes a declared field of ScheduleEntry directly; the name must match exactly, or
     * getDeclaredField throws NoSuchFieldException.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field f = ScheduleEntry.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static List<String> describe(List<ActivityListRow> rows) {
        List<String> out = new ArrayList<>();
        for (ActivityListRow row : rows) {
            out.add(row.isHeaderRow() ? "H:" + row.getHeader() + "/" + row.getSortKey()
                    : "E:" + row.getActivityEntry().getPriority());
        }
        return out;
    }

    /**
     * The label expected for days before yesterday, produced by the same DateUtils.formatDate
     * applied to that day's epoch milliseconds.
     */
    private static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return DateUtils.formatDate(c.getTime().getTime());
    }

    @Test
    public void rowsAreSortedNewestFirstWithOneHeaderPerDay() throws Exception {
        // The null element and entry(-1, …) must both be missing from the rows.
        List<ScheduleEntry> source = new ArrayList<>(Arrays.asList(
                entry(3, 9, 1), entry(0, 8, 250), entry(1, 10, 3), entry(-1, 0, 4),
                entry(3, 15, 5), entry(1, 9, 6), null, entry(0, 9, 7)));
        List<ScheduleEntry> before = new ArrayList<>(source);

        List<ActivityListRow> rows = ActivityListBuilder.buildItems(source, "Today", "Yesterday");

        // Today's entries come first, 7 (9h) ahead of 250 (8h), then yesterday's 3 (10h) ahead of
        // 6 (9h), then 5 ahead of 1. Each header key is the first entry's priority divided by 100,
        // so 7, 3 and 5 all give 0.
        assertEquals(Arrays.asList("H:Today/0", "E:7", "E:250", "H:Yesterday/0", "E:3", "E:6",
                "H:" + day(3) + "/0", "E:5", "E:1"), describe(rows));
        assertEquals(before, source);   // the caller's list is left as it was
    }

    @Test
    public void noTodayHeaderWhenNewestEntryIsOlderAndHeaderKeyIsPriorityHundreds() throws Exception {
        List<ActivityListRow> rows = ActivityListBuilder.buildItems(
                Arrays.asList(entry(1, 10, 199), entry(5, 10, 250)), "Today", "Yesterday");
        // There is no "Today" header when nothing is from today. Integer division gives the keys:
        // 199 gives 1 and 250 gives 2.
        assertEquals(Arrays.asList("H:Yesterday/1", "E:199", "H:" + day(5) + "/2", "E:250"), describe(rows));
        // An empty source yields no rows at all, not even a header.
        assertEquals(0, ActivityListBuilder.buildItems(new ArrayList<>(), "Today", "Yesterday").size());
    }
}
