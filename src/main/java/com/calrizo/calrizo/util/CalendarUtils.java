/*
 * Calendar-day checks that compare era, year and day of year after aligning both values to one
 * time zone.
 */
package com.calrizo.calrizo.util;

import java.util.Calendar;

public final class CalendarUtils {

    /**
     * Works on a clone so that setting the time zone does not change the caller's Calendar a.
     */
    private static boolean isSameDay (Calendar a, Calendar b){
        Calendar aClone = (Calendar) a.clone();
        aClone.setTimeZone(b.getTimeZone());
        return aClone.get(Calendar.ERA) == b.get(Calendar.ERA) &&
                aClone.get(Calendar.YEAR) == b.get(Calendar.YEAR) && aClone.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday (Calendar target){
        Calendar now = Calendar.getInstance();
        now.setTimeZone(target.getTimeZone());
        return isSameDay(target, now);
    }

    public static boolean isYesterday (Calendar target){
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeZone(target.getTimeZone());
        // Adding -1 to DAY_OF_MONTH rolls across month and year boundaries, so January 1 gives
        // December 31 of the previous year.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDay(target, yesterday);
    }

}
