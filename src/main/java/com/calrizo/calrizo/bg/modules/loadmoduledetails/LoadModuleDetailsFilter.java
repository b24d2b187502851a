/*
 * Extends the inherited sync action set with the start and end actions that
 * LoadModuleDetailsService broadcasts around each module-details load.
 */
package com.calrizo.calrizo.bg.modules.loadmoduledetails;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class LoadModuleDetailsFilter extends SyncActionFilter {
    public static final String ACTION_START_LOAD_MODULE_DETAILS = "com.calrizo.calrizo.ACTION_START_LOAD_MODULE_DETAILS";
    public static final String ACTION_END_LOAD_MODULE_DETAILS = "com.calrizo.calrizo.ACTION_END_LOAD_MODULE_DETAILS";

    @Override
    public Set<String> getActions() {
        // Copies the superclass set into a new HashSet, so the additions never alter the parent's
        // set; an action already present stays a single entry.
        Set<String> actions = new HashSet<>(super.getActions());
        actions.add(ACTION_START_LOAD_MODULE_DETAILS);
        actions.add(ACTION_END_LOAD_MODULE_DETAILS);
        return actions;
    }

}
