package com.calrizo.calrizo.ui.activity.adapter;

import com.calrizo.calrizo.model.ScheduleEntry;

/**
 * Represents a row in the activity list pages, including the header row.
 * 
 */

public class ActivityListRow {
    /**
     * {@code null} in case of header row.
     */
    private ScheduleEntry activityEntry;
    /**
     * Set only in case of header row.
     */
    private String header;
    /**
     * Order key of a header row: the given priority divided by 100. {@code 0} for activity rows.
     */
    private int sortKey;

    private boolean isHeader;

    /**
     * Integer division truncates; for example, priority 250 gives sort key 2.
     */
    private ActivityListRow(String header, int priority) {
        this.header = header;
        this.sortKey = priority / 100;
        this.isHeader = true;
    }

    /**
     * A row built from an entry has no header, and its sort key stays 0.
     */
    private ActivityListRow(ScheduleEntry activityEntry) {
        this.activityEntry = activityEntry;
        this.isHeader = false;
    }

    public static ActivityListRow ofActivity(ScheduleEntry activityEntry) {
        return new ActivityListRow(activityEntry);
    }
    
    public static ActivityListRow ofHeader(String header, int priority) {
        return new ActivityListRow(header, priority);
    }

    public ScheduleEntry getActivityEntry() {
        return activityEntry;
    }

    public String getHeader() {
        return header;
    }

    public int getSortKey() {
        return sortKey;
    }

    public boolean isHeaderRow() {
        return isHeader;
    }

    @Override
    public String toString() {
        return "HeaderOrActivity{" +
                "header='" + header + '\'' +
                ", activityEntry=" + activityEntry +
                ", isHeader=" + isHeader +
                '}';
    }
}
