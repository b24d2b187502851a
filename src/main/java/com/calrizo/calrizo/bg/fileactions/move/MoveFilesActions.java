/*
 * Adds the start, end and sent-files action names of the move-files operation to the inherited set
 * of sync actions.
 */
package com.calrizo.calrizo.bg.fileactions.move;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class MoveFilesActions extends SyncActionFilter {

    @Override
    public Set<String> getActions() {
        // The inherited names are copied into a new set, so that set is not changed and any
        // duplicate names collapse into one entry.
        Set<String> actions = new HashSet<>(super.getActions());
        actions.add("com.calrizo.calrizo.ACTION_START_MOVE_FILES");
        actions.add("com.calrizo.calrizo.ACTION_END_MOVE_FILES");
        actions.add("com.calrizo.calrizo.ACTION_SEND_MOVED_FILES");
        return actions;
    }
}
