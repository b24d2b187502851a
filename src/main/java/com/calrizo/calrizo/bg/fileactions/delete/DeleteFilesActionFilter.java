package com.calrizo.calrizo.bg.fileactions.delete;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

/**
 * Adds the delete-files actions to the base sync action set and returns a copy.
 */
public class DeleteFilesActionFilter extends SyncActionFilter {

    @Override
    public Set<String> getActions() {
        final Set<String> actions = new HashSet<>(super.getActions());
        actions.add("com.calrizo.calrizo.ACTION_START_DELETE_FILES");
        actions.add("com.calrizo.calrizo.ACTION_END_DELETE_FILES");
        actions.add("com.calrizo.calrizo.ACTION_IS_SUCCESS_DELETE");
        actions.add("com.calrizo.calrizo.ACTION_SEND_DELETED_FILE");
        return actions;
    }

}
