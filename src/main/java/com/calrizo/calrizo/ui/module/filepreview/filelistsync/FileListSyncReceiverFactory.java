package com.calrizo.calrizo.ui.module.filepreview.filelistsync;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.intents.IntentHelper;

import dagger.internal.Factory;

/**
 * Creates a new receiver with an empty listener set each time it is called.
 */
public final class FileListSyncReceiverFactory implements Factory<FileListSyncReceiver> {
    public static FileListSyncReceiver create(IntentHelper syncScheduler, AppSettings stateStore) {
        return new FileListSyncReceiver(syncScheduler, stateStore);
    }
}
