/*
 * Contract for an operation over one module and table that returns a Boolean and reports per-file
 * progress to a listener set beforehand.
 */
package com.calrizo.calrizo.d.k.files;

import com.calrizo.calrizo.base.DbOperation;
import com.calrizo.calrizo.files.download.ProgressListener;

public interface ConfigurableSyncInteractor extends DbOperation<ModuleTableRequest, Boolean> {
  void setProgressListener(ProgressListener listener);
}
