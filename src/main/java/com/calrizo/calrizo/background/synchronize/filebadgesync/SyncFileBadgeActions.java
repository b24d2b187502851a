/*
 * Adds the file badge start and end actions to the inherited sync action set.
 */
package com.calrizo.calrizo.background.synchronize.filebadgesync;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class SyncFileBadgeActions extends SyncActionFilter {

    @Override
    public Set<String> getActions() {
        // Copies the parent's set first, so the adds below go into the copy and leave the
        // inherited set untouched.
        Set<String> actions = new HashSet<>(super.getActions());
        actions.add("com.calrizo.calrizo.ACTION_START_FILE_BADGE_SYNC");
        actions.add("com.calrizo.calrizo.ACTION_END_FILE_BADGE_SYNC");
        return actions;
    }
}
