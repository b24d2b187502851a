/*
 * Compares two schedule entries by date for ActivityListBuilder's sort; a null entry counts the
 * same as an entry without a date, and two such entries compare equal.
 */
package com.calrizo.calrizo.ui.activity.adapter;

import com.calrizo.calrizo.model.ScheduleEntry;

import java.util.Comparator;

/**
 * Orders activities by date, newest first; entries without a date go last.
 *
 */

class ActivityDateComparator implements Comparator<ScheduleEntry> {

    @Override
    public int compare(ScheduleEntry one, ScheduleEntry another) {

        if (one == null || one.getDate() == null) {
            if (another == null || another.getDate() == null) {
                return 0;
            } else {
                return 1;
            }
        }

        if (another == null || another.getDate() == null) {
            return -1;
        }

        // The arguments are reversed on purpose, so a later date sorts before an earlier one.
        return another.getDate().compareTo(one.getDate());
    }

}
