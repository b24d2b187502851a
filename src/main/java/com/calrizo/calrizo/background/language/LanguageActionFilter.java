/*
 * Adds the start and end actions of setting a language, which LanguageService broadcasts, to the
 * actions inherited from SyncActionFilter.
 */
package com.calrizo.calrizo.background.language;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class LanguageActionFilter extends SyncActionFilter {

    @Override
    public Set<String> getActions() {
        // Copying into a new set leaves the parent's set unchanged.
        Set<String> actions = new HashSet<>(super.getActions());
        actions.add("com.calrizo.calrizo.ACTION_START_SET_LANGUAGE");
        actions.add("com.calrizo.calrizo.ACTION_END_SET_LANGUAGE");
        return actions;
    }
}
