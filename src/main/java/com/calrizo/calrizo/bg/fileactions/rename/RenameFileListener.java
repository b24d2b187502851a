/*
 * Sync callback type that the rename service implements and the rename worker reports to.
 */
package com.calrizo.calrizo.bg.fileactions.rename;

import com.calrizo.calrizo.sync.SyncListener;

public interface RenameFileListener extends SyncListener {
}
