/*
 * Adds the file-list start, end and conflict actions that the synchronize services broadcast to
 * the base filter's actions.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class FileListActionFilter extends SyncActionFilter {

    @Override
    public Set<String> getActions() {
        // Copies the base set so that adding to it leaves the superclass's set unchanged.
        Set<String> mActions = new HashSet<>(super.getActions());
        mActions.add("com.calrizo.calrizo.ACTION_START_FILE_LIST_SYNC");
        mActions.add("com.calrizo.calrizo.ACTION_END_FILE_LIST_SYNC");
        mActions.add("com.calrizo.calrizo.ACTION_CONFLICT_FILE_LIST_SYNC");
        return mActions;
    }

}
