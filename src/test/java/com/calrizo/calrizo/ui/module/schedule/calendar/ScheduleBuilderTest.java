/*
 * Feeds ScheduleBuilder.build a shuffled list of past events and checks the flat row list it
 * returns. Each month header is followed by a week header, then that week's event rows, and the
 * first event of each day carries its weekday and day number. The same checks run under two
 * default locales, and the locale is saved before each test and restored after it so other tests
 * see the original. The ScheduleResult is also asked for the row of a given day, for the current
 * index, and for the header index of today's row, which comes after the last event.
 */
package com.calrizo.calrizo.ui.module.schedule.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The schedule's rows: events by start, a month header, a Monday-to-Sunday week header, one day label per day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScheduleBuilderTest {

    /**
     * Default locale from before the test; the test changes it, so it is put back in restore.
     */
    private Locale saved;

    @Before
    public void saveLocale() {
        saved = Locale.getDefault();
    }

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    private static Date at(int year, int month, int day, int hour) {
        // GregorianCalendar months are zero-based, so month - 1 lets callers pass 9 for September.
        return new GregorianCalendar(year, month - 1, day, hour, 0).getTime();
    }

    private static ScheduleEventDb event(String name, Date start) {
        ScheduleEventDb e = new ScheduleEventDb();
        e.setName(name);
        e.setStartDate(start);
        // End is set one hour after start; the assertions look only at how events group by start.
        e.setEndDate(new Date(start.getTime() + 3_600_000L));
        return e;
    }

    private static List<String> describe(List<ScheduleRow> rows, int count) {
        List<String> out = new ArrayList<>();
        // Only the first count rows are described, and the trailing rows for today are checked
        // separately.
        for (ScheduleRow row : rows.subList(0, count)) {
            // Headers render as M: plus the month label or W: plus the week label. An event row
            // shows its name, and only the first event of its day adds getText and getDayText, so
            // later events that day show the name alone.
            out.add(row.isHeader() ? (row.isMonth() ? "M:" + row.getMonthLabel().getText()
                    : "W:" + row.getWeekLabel().getText())
                    : row.getEvent().getName() + (row.isWeekStart() ? " " + row.getText() + " " + row.getDayText() : ""));
        }
        return out;
    }

    @Test
    public void pastEventsGroupByMonthWeekAndDayWithTodayAtTheEnd() {
        // the same Monday-to-Sunday weeks whether the device's weeks start on Sunday or Monday
        for (Locale device : Arrays.asList(Locale.US, Locale.GERMANY)) {
            // US weeks start on Sunday and German weeks on Monday by default, so running both
            // shows that grouping does not follow the device locale.
            Locale.setDefault(device);
            groupsPastEvents();
        }
    }

    private void groupsPastEvents() {
        // a Sunday on the 1st of a month that opens its week, with three events, closes week 26 Aug - 1 Sep
        List<ScheduleEventDb> events = new ArrayList<>(Arrays.asList(
                event("f", at(2024, 9, 9, 10)),
                event("c", at(2024, 9, 1, 13)),
                event("a", at(2024, 9, 1, 9)),
                event("d", at(2024, 9, 2, 10)),
                event("b", at(2024, 9, 1, 11)),
                event("e", at(2024, 9, 8, 10)),
                event("g", at(2025, 1, 2, 10))));

        // Labels come out in English under both default locales with "en" passed here.
        ScheduleResult result = ScheduleBuilder.build(events, "en");
        List<ScheduleRow> rows = result.getRows();

        // Events come out sorted by start. The three on the Sunday the 1st close a week that began
        // the month before, so that week's label spans two months. The week crossing the year end
        // names both years in full.
        assertEquals(Arrays.asList(
                "M:September 2024", "W:26 Aug - 1 Sep", "a Sun 1", "b", "c",
                "W:2 - 8 Sep", "d Mon 2", "e Sun 8",
                "W:9 - 15 Sep", "f Mon 9",
                "M:January 2025", "W:Dec 30, 2024 - Jan 5, 2025", "g Thu 2"), describe(rows, 13));
        assertEquals("f", events.get(0).getName());   // the caller's list keeps its order
        // Row 2 is the first event of the 1st, after the month and week headers. Row 6 is the
        // event of the 2nd, after the next week header.
        assertEquals(2, result.getPosition(new ScheduleResult.DayKey(at(2024, 9, 1, 0))));
        assertEquals(6, result.getPosition(new ScheduleResult.DayKey(at(2024, 9, 2, 0))));
        // a day without events goes to the last day before it that has some, or to the top
        assertEquals(6, result.getPosition(new ScheduleResult.DayKey(at(2024, 9, 5, 0))));
        assertEquals(0, result.getPosition(new ScheduleResult.DayKey(at(2024, 8, 20, 0))));
        assertEquals(-1, result.getCurrentIndex());
        // no event lies ahead: today's row closes the list, under its own month and week
        ScheduleRow last = rows.get(rows.size() - 1);
        assertTrue(last.isCurrent() && !last.isHeader());
        // The last header index points at today's own row, not at its month or week header.
        assertEquals(rows.size() - 1, result.getLastHeaderIndex());
        assertTrue(rows.get(rows.size() - 3).isMonth() && rows.get(rows.size() - 2).isWeek());
        // 16 rows: the 13 described above, then a month header, a week header and today's row.
        assertEquals(16, rows.size());
        // With no events the list still holds a month header, a week header and today's row, so
        // index 2 exists and is not a header.
        assertFalse(ScheduleBuilder.build(new ArrayList<>(), "en").getRows().get(2).isHeader());
    }
}
