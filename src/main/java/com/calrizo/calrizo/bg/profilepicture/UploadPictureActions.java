/*
 * Adds the upload start and end actions that UploadProfilePictureService broadcasts to a copy of
 * the inherited sync action set.
 */
package com.calrizo.calrizo.bg.profilepicture;

import com.calrizo.calrizo.sync.SyncActionFilter;

import java.util.HashSet;
import java.util.Set;

public class UploadPictureActions extends SyncActionFilter {

    @Override
    public Set<String> getActions() {
        Set<String> actions = new HashSet<>(super.getActions());
        actions.add("com.calrizo.calrizo.ACTION_START_UPLOAD_PROFILE_IMAGE");
        actions.add("com.calrizo.calrizo.ACTION_END_UPLOAD_PROFILE_IMAGE");
        return actions;
    }
}
