/*
 * Callback the adapter invokes with the FileModel of a tapped row.
 */
package com.calrizo.calrizo.ui.recentfiles.adapter;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public interface OnRecentFileClickListener {
    void onFileClick(final FileModel fileModel);
}
