package com.calrizo.calrizo.bg.fileactions.copy;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

/**
 * Adds the copy-files actions to the base sync action set and returns a new copy, so the parent's
 * set is never changed.
 */
public class CopyFilesActionFilter extends SyncActionFilter {

    @Override
    public Set<String> getActions() {
        final Set<String> actions = new HashSet<>(super.getActions());
        actions.add("com.calrizo.calrizo.ACTION_START_COPY_FILES");
        actions.add("com.calrizo.calrizo.ACTION_END_COPY_FILES");
        actions.add("com.calrizo.calrizo.ACTION_SEND_COPIED_FILES");
        return actions;
    }
}
