/*
 * Turns a list of events into the flat row list the schedule shows: events sorted by start, with a
 * month header and a week header before an event whenever its month or week differs from the last
 * one seen. When no event falls on today, a today row goes before the first later event, or at the
 * end if none is later. A ScheduleResult also gets the row of each day's first event keyed by day,
 * the today row or first event row of today as lastHeaderIndex, and the row of an event running
 * now.
 */
package com.calrizo.calrizo.ui.module.schedule.calendar;

import android.text.TextUtils;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.ui.utils.DateUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScheduleBuilder {

    public static ScheduleResult build(List<ScheduleEventDb> events, String localizeString) {
        final Locale locale = new Locale(localizeString);
        ScheduleResult result = new ScheduleResult();
        // Sorting a copy leaves the caller's list untouched; headers are only emitted on a change
        // from the previous event, which needs the events in start order.
        List<ScheduleEventDb> calendarEvents = new ArrayList<>(events);
        Map<ScheduleResult.DayKey, Integer> positions = new HashMap<>();
        Collections.sort(calendarEvents, (date1, date2) -> date1.getStartDate().compareTo(date2.getStartDate()));

        Calendar calendar = Calendar.getInstance(Locale.UK);
        calendar.setTime(DateUtils.stripTime(calendar.getTime()));

        List<ScheduleRow> viewItems = new ArrayList<>();
        // Headers and today rows take ids counting down from -1, so each is unique; event rows
        // keep id 0.
        int id = -1;
        // Becomes true once a today row is inserted or an event on today is met; after that no
        // today row is added.
        boolean isCurrentAdded = false;
        // The same Calendar object can end up in newDate, monthStart and weekStart, since each is
        // assigned currentItem.
        Calendar newDate = null;
        Calendar weekStart = null;
        Calendar monthStart = null;
        // Row of an event on today that is running now; stays -1 if there is none.
        int currentIndex = -1;

        for (ScheduleEventDb eventDate : calendarEvents) {
            final Date date = eventDate.getStartDate();
            final Calendar currentItem = Calendar.getInstance();
            final Calendar itemCalendar = Calendar.getInstance(locale);
            currentItem.setTime(date);
            itemCalendar.setTime(date);

            final int day = currentItem.get(Calendar.DAY_OF_MONTH);
            // True for the first event of each day; sorted events of one day are contiguous, so
            // only the first replaces newDate.
            boolean isStart = newDate == null || !isSameDay(currentItem, newDate);
            String label = getShortWeekday(currentItem.get(Calendar.DAY_OF_WEEK), locale);

            if (isStart) {
                newDate = currentItem;
            }

            // Insert a "today" row before the first event that comes after today
            if (!isCurrentAdded) {
                // An event on today stands in for the today row. An event before today leaves the
                // flag false, so a later event or the end of the loop can still insert one.
                final Calendar today = Calendar.getInstance();

                if (!isToday(date)) {
                    if (DateUtils.isAfterDay(currentItem, Calendar.getInstance())) {

                        // Storing today in monthStart and weekStart keeps the event's own headers
                        // below from repeating today's month or week when it shares them.
                        if (monthStart == null || !isSameMonth(today, monthStart)) {
                            String month = today.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
                            viewItems.add(ScheduleRow.createHeader(id--, String.format(Locale.getDefault(), "%s %s", month, String.valueOf(today.get(Calendar.YEAR))), ScheduleRow.HEADER_MONTH));
                            monthStart = today;
                        }

                        if (weekStart == null || !isSameWeek(today, weekStart)) {
                            viewItems.add(ScheduleRow.createHeader(id--, formatWeek(today, locale), ScheduleRow.HEADER_WEEK));
                            weekStart = today;
                        }

                        viewItems.add(createTodayHeader(id--, locale));
                        result.setLastHeaderIndex(viewItems.size() - 1);
                        positions.put(new ScheduleResult.DayKey(today), viewItems.size() - 1);
                        isCurrentAdded = true;
                    }

                } else
                    isCurrentAdded = true;
            }

            String month = null;
            String week = null;

            // Example: events on the 3rd and 20th of one month and the 1st of the next give a
            // month header before the 3rd and before the 1st, and a week header before each, as
            // all three fall in different weeks.
            if (monthStart == null || !isSameMonth(currentItem, monthStart)) {
                month = currentItem.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
                month = String.format(Locale.getDefault(), "%s %s", month, String.valueOf(currentItem.get(Calendar.YEAR)));
                monthStart = currentItem;
            }

            if (weekStart == null || !isSameWeek(currentItem, weekStart)) {
                week = formatWeek(currentItem, locale);
                weekStart = currentItem;
            }

            if (!TextUtils.isEmpty(month))
                viewItems.add(ScheduleRow.createHeader(id--, month, ScheduleRow.HEADER_MONTH));

            if (!TextUtils.isEmpty(week))
                viewItems.add(ScheduleRow.createHeader(id--, week, ScheduleRow.HEADER_WEEK));

            // isStart is passed as the row's weekStart flag, so on event rows it marks the first
            // event of a day.
            viewItems.add(ScheduleRow.createEventRow(label, day, isStart, isToday(date), eventDate));

            if (isToday(date)) {
                Calendar current = Calendar.getInstance(Locale.UK);
                Calendar start = Calendar.getInstance(Locale.UK);
                Calendar end = Calendar.getInstance(Locale.UK);
                start.setTime(date);
                // Each side is widened by a minute and the comparisons are strict: an event from
                // 10:00 to 11:00 counts as running from after 09:59 to before 11:01. A later
                // running event on today overwrites the index.
                start.add(Calendar.MINUTE, -1);
                end.setTime(eventDate.getEndDate());
                end.add(Calendar.MINUTE, 1);
                if (current.getTimeInMillis() > start.getTimeInMillis() && current.getTimeInMillis() < end.getTimeInMillis())
                    currentIndex = viewItems.size() - 1;

                // Only the first event row of today is stored, as later ones that day have isStart
                // false.
                if (isStart)
                    result.setLastHeaderIndex(viewItems.size() - 1);
            }

            if (isStart) {
                // Jumping to a day through the map lands on its first event row.
                positions.put(new ScheduleResult.DayKey(date), viewItems.size() - 1);
            }
        }

        // Reached when the list is empty or every event is before today. An empty list gives a
        // month header, a week header and the today row, with today mapped to index 2 and
        // lastHeaderIndex 2.
        if (!isCurrentAdded) {
            final Calendar today = Calendar.getInstance();

            if (monthStart == null || !isSameMonth(Calendar.getInstance(), monthStart)) {
                String month = today.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
                viewItems.add(ScheduleRow.createHeader(id--, String.format(Locale.getDefault(), "%s %s", month, String.valueOf(today.get(Calendar.YEAR))), ScheduleRow.HEADER_MONTH));
            }

            if (weekStart == null || !isSameWeek(Calendar.getInstance(), weekStart)) {
                viewItems.add(ScheduleRow.createHeader(id--, formatWeek(today, locale), ScheduleRow.HEADER_WEEK));
            }

            viewItems.add(createTodayHeader(id--, locale));
            result.setLastHeaderIndex(viewItems.size() - 1);
            positions.put(new ScheduleResult.DayKey(today), viewItems.size() - 1);
        }

        result.setRows(viewItems);
        result.setDayPositions(positions);
        result.setCurrentIndex(currentIndex);

        return result;
    }

    /**
     * A non-header row with no event, today's short weekday and day of month, and weekStart and
     * today both true.
     */
    private static ScheduleRow createTodayHeader(int id, Locale locale) {
        Calendar today = Calendar.getInstance();
        return ScheduleRow.createDayHeader(id, today.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale), today.get(Calendar.DAY_OF_MONTH), true, true, null);
    }

    /**
     * getShortWeekdays is indexed by the Calendar constants SUNDAY (1) to SATURDAY (7), so a
     * DAY_OF_WEEK value indexes it directly.
     */
    private static String getShortWeekday(int day, Locale locale) {
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        String[] weekdays = symbols.getShortWeekdays();

        return weekdays[day];
    }

    /**
     * Locale.UK starts weeks on Monday, so the label spans that Monday to the Sunday six days on.
     * In one month it reads like "3 - 9 Mar", across two months "29 Sep - 5 Oct", and across a
     * year end like "Dec 29, Y - Jan 4, Y+1", with month names in the given locale.
     */
    private static String formatWeek(Calendar calendar, Locale locale) {
        Calendar start = Calendar.getInstance(Locale.UK);
        start.setTime(calendar.getTime());
        Calendar end = Calendar.getInstance(Locale.UK);
        start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        end.setTime(start.getTime());
        end.add(Calendar.DATE, 6);

        if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
            return start.get(Calendar.MONTH) == end.get(Calendar.MONTH) ?
                    String.format(Locale.getDefault(), "%d - %d %s",
                            start.get(Calendar.DAY_OF_MONTH), end.get(Calendar.DAY_OF_MONTH),
                            start.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale)) :
                    String.format(Locale.getDefault(), "%d %s - %d %s",
                            start.get(Calendar.DAY_OF_MONTH), start.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale),
                            end.get(Calendar.DAY_OF_MONTH), end.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale));
        }


        return String.format(Locale.getDefault(), "%s %d, %d - %s %d, %d",
                start.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale), start.get(Calendar.DAY_OF_MONTH),
                start.get(Calendar.YEAR),
                end.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale), end.get(Calendar.DAY_OF_MONTH),
                end.get(Calendar.YEAR));
    }

    private static boolean isSameMonth(Calendar item, Calendar month) {
        return item.get(Calendar.MONTH) == month.get(Calendar.MONTH) && item.get(Calendar.YEAR) == month.get(Calendar.YEAR);
    }

    /**
     * Steps back one day (on a copy: weekStart is also the stored day and month calendar) when
     * weekStart is on the first day of the week.
     */
    private static boolean isSameWeek(Calendar item, Calendar weekStart) {
        // Steps from a Sunday-first week start (whatever the default locale) to a window of 8 days,
        // whose days strictly between are the Monday-to-Sunday week that formatWeek labels.
        Calendar start = Calendar.getInstance(Locale.US);
        start.setTime(weekStart.getTime());
        // Example: for a Sunday weekStart, stepping back to Saturday makes the next step pick the
        // Sunday six days before it, so the window holds the week ending on weekStart rather than
        // the following one.
        if (start.getFirstDayOfWeek() == start.get(Calendar.DAY_OF_WEEK)) {
            start.add(Calendar.DATE, -1);
        }

        Calendar end = Calendar.getInstance();
        start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        end.setTime(start.getTime());
        end.add(Calendar.DATE, 8);

        return DateUtils.isBetweenDays(item, start, end);
    }

    private static boolean isSameDay(Calendar date, Calendar currentDate) {
        return DateUtils.isSameDay(date, currentDate);
    }

    private static boolean isToday(Date date) {
        return DateUtils.isSameDate(date, Calendar.getInstance().getTime());
    }
}
