/*
 * Turns schedule entries into display rows. It copies the entries, sorts them newest first, then
 * walks them and adds a header before each group. Entries dated today share one header, which is
 * placed at the top only when the newest entry is from today. Yesterday's entries share one
 * header. Older entries get one header for each distinct formatted date. Null or undated entries
 * are dropped.
 */
package com.calrizo.calrizo.ui.activity.adapter;

import com.calrizo.calrizo.model.ScheduleEntry;
import com.calrizo.calrizo.ui.utils.DateUtils;
import com.calrizo.calrizo.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Construction of activity rows.
 * Algorithm: Sort activities by date and add day headers
 *
 */

public final class ActivityListBuilder {

    /**
     * The comparator keeps no state, so one shared instance serves every call.
     */
    private static final Comparator<ScheduleEntry> DATE_COMPARATOR = new ActivityDateComparator();

    public static List<ActivityListRow> buildItems(List<ScheduleEntry> source,
                                                   String todayHeader,
                                                   String yesterdayHeader) {
        // copy list to not manipulate with source
        List<ScheduleEntry> activities = new ArrayList<>(source);
        // final returned collection
        List<ActivityListRow> activityItems = new ArrayList<>();

        Collections.sort(activities, DATE_COMPARATOR);

        String activityDay = "";
        boolean isYesterdayAdded = false;

        if (!activities.isEmpty()) {
            final ScheduleEntry firstEntry = activities.get(0);

            if (firstEntry != null) {
                // The today header depends on the first entry alone; sorting puts the newest date
                // first, so all of today's entries follow it.
                if (firstEntry.getDate() != null && CalendarUtils.isToday(firstEntry.getDate())) {
                    activityItems.add(ActivityListRow.ofHeader(todayHeader, firstEntry.getPriority()));
                }
            }
        }

        for (ScheduleEntry entry: activities) {
            if (entry == null || entry.getDate() == null) {
                continue;
            }

            if (!isYesterdayAdded && CalendarUtils.isYesterday(entry.getDate())) {
                activityItems.add(ActivityListRow.ofHeader(yesterdayHeader, entry.getPriority()));
                isYesterdayAdded = true;
            }

            // activityDay keeps the last formatted date, so entries in a row on the same day share
            // one header. Each header takes the priority of the entry that opens it.
            if (!CalendarUtils.isToday(entry.getDate()) &&
                    !CalendarUtils.isYesterday(entry.getDate()) &&
                    !activityDay.equals(DateUtils.formatDate(entry.getDate().getTime()))) {
                activityDay = DateUtils.formatDate(entry.getDate().getTime());
                activityItems.add(ActivityListRow.ofHeader(activityDay, entry.getPriority()));
            }

            activityItems.add(ActivityListRow.ofActivity(entry));
        }

        return activityItems;
    }
}
