/*
 * Adds the start, end and sent-file action names of the rename operation to the inherited set of
 * sync actions.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class RenameFileActions extends SyncActionFilter {

    @Override
    public Set<String> getActions() {
        // The inherited names are copied into a new set, so that set stays unchanged and any
        // duplicate names collapse into one entry.
        Set<String> actions = new HashSet<>(super.getActions());
        actions.add("com.calrizo.calrizo.ACTION_START_RENAME_FILE");
        actions.add("com.calrizo.calrizo.ACTION_END_RENAME_FILE");
        actions.add("com.calrizo.calrizo.ACTION_SEND_RENAMED_FILE");
        return actions;
    }
}
