/*
 * Holds one schedule row: either a month or week header carrying a label, or a day row with a
 * weekday label, a day of month, flags and an optional event. Its constructors are private, so
 * rows come only from the three factories: createHeader for headers, createEventRow for event rows
 * and createDayHeader for the today row ScheduleBuilder inserts. The adapter reads isHeader,
 * isWeek and getEvent to pick a layout.
 */
package com.calrizo.calrizo.ui.module.schedule.calendar;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;

public class ScheduleRow {

    /**
     * Type codes for createHeader; any other value gives a header that is neither month nor week,
     * with both labels null.
     */
    static int HEADER_WEEK = 2;
    static int HEADER_MONTH = 1;
    private boolean weekStart;
    private boolean today;
    private ScheduleEventDb event;
    private boolean header;
    private String text;
    private boolean current;
    private int day;
    private WeekLabel weekLabel;
    private MonthLabel monthLabel;
    private int id;
    private boolean isWeek, isMonth;

    /**
     * Used by createEventRow: id stays 0 and current stays false, so the adapter uses the event's
     * id for these rows.
     */
    private ScheduleRow(String text, int day, boolean weekStart, boolean today, ScheduleEventDb event) {
        this.text = text;
        this.day = day;
        this.weekStart = weekStart;
        this.today = today;
        this.header = false;
        this.current = false;
        this.event = event;
    }

    /**
     * Used by createDayHeader; it builds a non-header row that has an id and current set to true.
     */
    private ScheduleRow(int id, String text, int day, boolean weekStart, boolean today, ScheduleEventDb event) {
        this.id = id;
        this.text = text;
        this.day = day;
        this.weekStart = weekStart;
        this.today = today;
        this.header = false;
        this.current = true;
        this.event = event;
    }

    /**
     * Header rows are always marked as week starts and never as today, so the adapter's today
     * search skips them.
     */
    private ScheduleRow(int id, String text, int type) {
        this.header = true;
        this.id = id;
        this.today = false;
        this.weekStart = true;

        if (HEADER_MONTH == type) {
            this.monthLabel = new MonthLabel(text);
            this.isMonth = true;
            this.isWeek = false;
        } else if (HEADER_WEEK == type) {
            this.weekLabel = new WeekLabel(text);
            this.isMonth = false;
            this.isWeek = true;
        }


    }

    public static ScheduleRow createHeader(int id, String text, int type) {
        return new ScheduleRow(id, text, type);
    }

    public static ScheduleRow createDayHeader(int id, String text, int day, boolean weekStart, boolean today, ScheduleEventDb event) {
        return new ScheduleRow(id, text, day, weekStart, today, event);
    }

    public static ScheduleRow createEventRow(String text, int day, boolean weekStart, boolean today, ScheduleEventDb event) {
        return new ScheduleRow(text, day, weekStart, today, event);
    }

    public String getText() {
        return text;
    }

    /**
     * Headers never set day, so like any day below 1 they give an empty string, while day 7 gives
     * "7".
     */
    public String getDayText() {
        return (day < 1) ? "" : String.valueOf(day);
    }

    int getId() {
        return id;
    }

    MonthLabel getMonthLabel() {
        return monthLabel;
    }

    public ScheduleEventDb getEvent() {
        return event;
    }

    WeekLabel getWeekLabel() {
        return weekLabel;
    }

    public boolean isHeader() {
        return header;
    }

    boolean isMonth() {
        return isMonth;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isWeekStart() {
        return weekStart;
    }

    boolean isWeek() {
        return isWeek;
    }

    /**
     * MonthLabel and WeekLabel only wrap the header text; which one a header holds decides which
     * view bind fills.
     */
    public class MonthLabel {
        private String text;


        MonthLabel(String text) {
            this.text = text;
        }

        String getText() {
            return text;
        }
    }

    public class WeekLabel {
        private String text;


        WeekLabel(String text) {
            this.text = text;
        }

        String getText() {
            return text;
        }
    }
}
