/*
 * Extends the inherited sync action set with the participants start, send and end actions.
 */
package com.calrizo.calrizo.bg.participants;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class LoadParticipantsFilter extends SyncActionFilter {
    public static final String ACTION_START_LOAD_PARTICIPANTS = "com.calrizo.calrizo.ACTION_START_LOAD_PARTICIPANTS";
    public static final String ACTION_SEND_PARTICIPANTS = "com.calrizo.calrizo.ACTION_SEND_PARTICIPANTS";
    public static final String ACTION_END_LOAD_PARTICIPANTS = "com.calrizo.calrizo.ACTION_END_LOAD_PARTICIPANTS";

    @Override
    public Set<String> getActions() {
        // Copying into a new HashSet leaves the superclass set unchanged, and an action that is
        // already present collapses to a single entry.
        Set<String> actions = new HashSet<>(super.getActions());
        actions.add(ACTION_START_LOAD_PARTICIPANTS);
        actions.add(ACTION_SEND_PARTICIPANTS);
        actions.add(ACTION_END_LOAD_PARTICIPANTS);
        return actions;
    }

}
