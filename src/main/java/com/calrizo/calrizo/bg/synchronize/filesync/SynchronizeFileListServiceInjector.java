/*
 * Static setters write a LocalBroadcaster and a SyncController straight into a
 * SynchronizeFileListService's broadcaster and controller fields, without checks.
 */
package com.calrizo.calrizo.bg.synchronize.filesync;

import com.calrizo.calrizo.sync.LocalBroadcaster;

public final class SynchronizeFileListServiceInjector {
	public static void setFileRepository(SynchronizeFileListService instance, LocalBroadcaster fileRepository) {
		instance.broadcaster = fileRepository;
	}

	public static void setSyncListener(SynchronizeFileListService instance, SyncController syncListener) {
		instance.controller = syncListener;
	}
}
