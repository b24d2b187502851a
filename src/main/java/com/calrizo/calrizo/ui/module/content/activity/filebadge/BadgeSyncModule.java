/*
 * Dagger module that supplies a FileBadgeReceiver wherever a ContentSectionManager is requested.
 */
package com.calrizo.calrizo.ui.module.content.activity.filebadge;

import com.calrizo.calrizo.ui.module.content.activity.ContentSectionManager;

public class BadgeSyncModule {

    ContentSectionManager bindCallback(FileBadgeReceiver fileBadgeReceiver) {
        return fileBadgeReceiver;
    }

}
