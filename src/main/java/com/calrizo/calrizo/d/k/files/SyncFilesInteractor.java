/*
 * Operation that pushes the pending renames of one module and table to the server, returning a
 * Boolean.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.base.DbOperation;

public interface SyncFilesInteractor extends DbOperation<ModuleTableRequest, Boolean> {
}
