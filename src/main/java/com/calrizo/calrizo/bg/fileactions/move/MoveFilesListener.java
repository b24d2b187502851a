/*
 * Sync callback type that the move-files service implements and the module supplies to the worker.
 */
package com.calrizo.calrizo.bg.fileactions.move;

import com.calrizo.calrizo.sync.SyncListener;

public interface MoveFilesListener extends SyncListener {
}
