/*
 * Operation that processes the files deleted locally for one module and table, returning a
 * Boolean.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.base.DbOperation;

public interface DeleteFilesInteractor extends DbOperation<ModuleTableRequest, Boolean> {
}
