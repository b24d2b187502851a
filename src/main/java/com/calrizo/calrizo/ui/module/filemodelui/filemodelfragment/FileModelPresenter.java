/*
 * Presenter contract for a file list: it loads and reloads files, tracks the current folder and
 * search query, creates, renames, deletes and syncs files, and builds PDFs from a page or an
 * image.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.widget.SearchView;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

import java.util.List;

public interface FileModelPresenter extends TaskCallback {
    String getWebUrl();

    void selectFile(FileModel fileModel);


    String getShareUrl(FileModel model);

    void reload();

    void resume();

    /**
     * FileModelFragment treats null as no folder open.
     */
    FileModel getCurrentFolder();

    void startSync();


    /**
     * Returns whether it moved up; the fragment notifies the host only when this is true.
     */
    boolean openParentFolder();

    void saveFiles(List<FileModel> fileModels);

    void processPdf(
            String name,
            com.pspdfkit.document.processor.NewPage documentBuilder
    );

    String getSearchQuery();

    void deleteFiles(List<FileModel> model);

    void createFolder(String name);

    ModuleDb getModule();

    void createPdfFromImage(
            Context context,
            String name,
            Uri imageUri
    );

    void attachSearchView(SearchView view);

    boolean isPublished();

    boolean isUnsupported();

    boolean isElearning();

    String getCourseId();

    void updateFile(FileModel model);
}
