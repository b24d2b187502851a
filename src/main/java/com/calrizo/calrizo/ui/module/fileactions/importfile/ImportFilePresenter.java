/*
 * Declares what the import, copy and move screen asks of its presenter: the chosen module or
 * section, the destination folder, the action type, fragment tracking for going back, and starting
 * one or several file imports. Being a TaskCallback, it can be added to the screen's
 * subscriptions.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.ArrayList;

/**
 * Presenter of the import, copy and move screen.
 */
public interface ImportFilePresenter extends TaskCallback {

    ModuleDb getSelectedModule();

    boolean isSection();

    void setModule(ModuleDb module);

    void updateTitle();

    void setCurrentFragment(Fragment fragment);

    Fragment getPreviousFragment();

    int getFileActionType();

    void setFileActionType(int fileActionType);

    void importFile(String displayName, ArrayList<Uri> uris, FileModel destinationFolder);

    String getGroupName();

    void resetSelection();

    void importMultipleFiles(Context context, ArrayList<Uri> files, FileModel destinationFolder);

    void setSelectedFolder(int selectedFolderId);

    int getSelectedFolderId();
}
