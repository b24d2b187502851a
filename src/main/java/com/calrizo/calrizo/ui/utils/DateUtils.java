/*
 * Static helpers over SimpleDateFormat and Calendar that use the device's default time zone and
 * locale, except for getYear's parsing. A new formatter is created on every call, so no
 * SimpleDateFormat instance, which is not thread-safe, is shared. Day comparisons reduce each
 * Calendar to its year and day-of-year.
 */
package com.calrizo.calrizo.ui.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and day comparisons for the UI. Dates are shown as day.month.year; day
 * comparisons ignore the time of day.
 */
public class DateUtils {

    private static final String DATE_PATTERN = "dd.MM.yyyy";
    private static final String TIME_PATTERN = "HH:mm";

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(date);
    }

    public static String formatDate(long timeMillis) {
        return formatDate(new Date(timeMillis));
    }

    /**
     * Date and time, with the time in the device's 12 or 24 hour style.
     */
    public static String formatDateTime(Context context, Date date) {
        // "h:mm a" gives, for example, 3:05 PM where the 24 hour pattern gives 15:05; the AM/PM
        // text follows the default locale.
        String timePattern = android.text.format.DateFormat.is24HourFormat(context) ? TIME_PATTERN : "h:mm a";
        return new SimpleDateFormat(DATE_PATTERN + " " + timePattern, Locale.getDefault()).format(date);
    }

    public static String formatTime(Calendar calendar) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The year of a date written as year-month-day (with or without a time); any other text is
     * given back as it is.
     */
    public static String getYear(String date) {
        try {
            // Locale.US keeps parsing independent of the device locale. parse reads from the start
            // and ignores trailing text such as a time. Parsing is lenient by default, so an
            // out-of-range month or day rolls over instead of failing.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            return String.valueOf(calendar.get(Calendar.YEAR));
        } catch (ParseException e) {
            return date;
        }
    }

    public static boolean isToday(Date date) {
        return isSameDate(date, new Date());
    }

    public static boolean isSameDate(Date first, Date second) {
        // A null on either side counts as not the same day rather than throwing.
        if (first == null || second == null) {
            return false;
        }
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.setTime(first);
        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.setTime(second);
        return isSameDay(firstCalendar, secondCalendar);
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        // The era is compared too, so equal year numbers in different eras are not the same day.
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when the day of {@code first} comes after the day of {@code second}.
     */
    public static boolean isAfterDay(Calendar first, Calendar second) {
        // Compares only year and day-of-year through dayNumber; the era and time of day are
        // ignored.
        return dayNumber(first) > dayNumber(second);
    }

    /**
     * True when the day of {@code day} lies strictly between the days of {@code start} and
     * {@code end}.
     */
    public static boolean isBetweenDays(Calendar day, Calendar start, Calendar end) {
        // For example, with start on day 10 and end on day 12 of one year, only day 11 gives true.
        long value = dayNumber(day);
        return value > dayNumber(start) && value < dayNumber(end);
    }

    /**
     * The same instant's day at midnight.
     */
    public static Date stripTime(Date date) {
        // Uses the default time zone, so the result is local midnight of that day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static long dayNumber(Calendar calendar) {
        // Multiplying the year by 1000 leaves room for day-of-year values 1 to 366, so the numbers
        // sort like days: year 5 day 365 gives 5365 and year 6 day 1 gives 6001.
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
