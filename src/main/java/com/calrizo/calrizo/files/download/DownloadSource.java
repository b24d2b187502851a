/*
 * An operation that fetches a download: a string id goes in and a DownloadResult comes out.
 */
package com.calrizo.calrizo.files.download;

import com.calrizo.calrizo.base.DbOperation;

public interface DownloadSource extends DbOperation<String, DownloadResult> {
}
