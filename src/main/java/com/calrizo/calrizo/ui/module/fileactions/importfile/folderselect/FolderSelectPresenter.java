/*
 * Presenter contract for the folder picker: it adds folder creation, the selection-mode check and
 * two type getters to FileModelPresenter.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelPresenter;

public interface FolderSelectPresenter extends FileModelPresenter {

  @Override
  void createFolder(String name);

  boolean isFolderSelectionMode();

  int getFolderType();

  int getSectionType();
}
