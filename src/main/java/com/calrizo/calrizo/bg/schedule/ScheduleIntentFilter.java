/*
 * Adds the three schedule actions to the base sync action filter and declares the extra keys that
 * GetScheduleService reads from a request.
 */
package com.calrizo.calrizo.bg.schedule;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class ScheduleIntentFilter extends SyncActionFilter {
    public static final String ACTION_START_GET_SCHEDULE = "com.calrizo.calrizo.ACTION_START_GET_SCHEDULE";
    public static final String ACTION_SEND_SCHEDULE = "com.calrizo.calrizo.ACTION_SEND_SCHEDULE";
    public static final String ACTION_END_GET_SCHEDULE = "com.calrizo.calrizo.ACTION_END_GET_SCHEDULE";

    /**
     * Request extras: the module id is read as an int, and the global flag as a boolean.
     */
    public static final String EXTRA_MODULE_ID = "com.calrizo.calrizo.EXTRA_MODULE_ID";
    public static final String EXTRA_GLOBAL_CAL = "com.calrizo.calrizo.EXTRA_GLOBAL_CAL";

    public ScheduleIntentFilter() {
        super();
    }

    @Override
    public Set<String> getActions() {
        // Copies the parent's actions into a new set before adding to it, so the set the parent
        // returned is not modified.
        Set<String> answerFilters = new HashSet<>(super.getActions());
        answerFilters.add(ACTION_START_GET_SCHEDULE);
        answerFilters.add(ACTION_SEND_SCHEDULE);
        answerFilters.add(ACTION_END_GET_SCHEDULE);
        return answerFilters;
    }
}
