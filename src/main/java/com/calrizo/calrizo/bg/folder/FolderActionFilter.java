/*
 * Extends the sync action set with the three folder-load broadcast actions, so a receiver using
 * this filter also gets folder start, send and end events.
 */
package com.calrizo.calrizo.bg.folder;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class FolderActionFilter extends SyncActionFilter {

    @Override
    public Set<String> getActions() {
        // Copies the parent's set so the additions never change it.
        Set<String> actions = new HashSet<>(super.getActions());
        actions.add("com.calrizo.calrizo.ACTION_START_FILE_LOAD");
        actions.add("com.calrizo.calrizo.ACTION_SEND_FILES");
        actions.add("com.calrizo.calrizo.ACTION_END_FILE_LOAD");
        return actions;
    }
}
