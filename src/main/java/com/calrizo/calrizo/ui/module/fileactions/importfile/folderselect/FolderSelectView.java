/*
 * View contract for the folder picker. It redeclares the FileModelListener callback that
 * FolderSelectPresenterImpl calls with true after a folder is created.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelListener;

public interface FolderSelectView extends FileModelListener {
  @Override
  void onItemCreated(boolean isFolder);
}
