/*
 * Adds the start, profile-info and end actions that ProfileService broadcasts to the inherited
 * sync action set.
 */
package com.calrizo.calrizo.bg.profile;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class ProfileActions extends SyncActionFilter {

    @Override
    public Set<String> getActions() {
        // Copying leaves the parent's returned set unmodified.
        Set<String> actions = new HashSet<>(super.getActions());
        actions.add("com.calrizo.calrizo.ACTION_START_GET_PROFILE");
        actions.add("com.calrizo.calrizo.ACTION_SEND_PROFILE_INFO");
        actions.add("com.calrizo.calrizo.ACTION_END_GET_PROFILE");


        return actions;
    }
}
