/*
 * An operation that persists a DownloadResult and reports success as a Boolean.
 */
package com.calrizo.calrizo.files.download;

import com.calrizo.calrizo.base.DbOperation;

public interface DownloadWriter extends DbOperation<DownloadResult, Boolean> {
}
