package com.calrizo.calrizo.bg.fileactions.copy;

import com.calrizo.calrizo.sync.SyncListener;

/**
 * Copy callbacks are the plain sync listener callbacks, with nothing added.
 */
public interface CopyFilesCallbacks extends SyncListener {
}
