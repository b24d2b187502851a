/*
 * Presenter behind the folder picker, built on FileListPresenter. The section id and folder type
 * come from the fragment arguments through FolderSelectModule. createFolder runs a CreateNodeTask
 * under the current folder and reloads the list when it succeeds. getSourceType and getFolderType
 * both return the section id, while getSectionType returns the folder type. Several FileModelView
 * callbacks only toggle the loading indicator.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.data.fileload.FileLoadRequest;
import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.ui.module.collaboration.fragment.task.TaskCallback;
import com.calrizo.calrizo.ui.module.collaboration.fragment.task.CreateNodeTask;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileListPresenter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelNavigator;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelView;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

/**
 * Presenter for the folder picker; a section id of -1 (no section) means browsing without
 * selection, loaded through the parent with the folder type as table.
 */
public class FolderSelectPresenterImpl extends FileListPresenter
        implements FolderSelectPresenter, FileModelView {

    private final FolderSelectView folderView;
    /**
     * -1 turns selection mode off; any other value goes to CreateNodeTask and to the child-file
     * query.
     */
    private final int sectionId;

    /**
     * Returned from getSectionType, and passed as the section type into every folder creation
     * request.
     */
    private final int folderType;
    private final FileLoader fileLoader;

    @Inject
    FolderSelectPresenterImpl(FolderSelectView folderView, AppSettings settings,
                              ModuleDb moduleDb, FileModel folder,
                              SearchNodesUseCase deprecatedSearchUseCase,
                              FileLoader fileLoader, FileOpenUseCase fileOpenUseCase,
                              @Named("folder_type") int folderType,
                              @Named("section_id") int sectionId) {
        super(folderView, settings, moduleDb, deprecatedSearchUseCase, folder, fileLoader, fileOpenUseCase,null, null);
        this.folderView = folderView;
        this.fileLoader = fileLoader;
        this.folderType = folderType;
        this.sectionId = sectionId;
    }

    @Override
    public boolean isFolderSelectionMode() {
        // -1 is the section id of a picker opened for no section (or with no arguments).
        return this.sectionId != -1;
    }

    @Override
    public int getSectionType() {
        return this.folderType;
    }

    @Override
    public void createFolder(String name) {
        // The loading indicator is hidden before the request starts; the callbacks later hide the
        // progress display, whatever the outcome.
        view.hideLoading();
        int moduleId = getModule().getId();
        try {
            // The folder is created under the current folder, using this module, folder type and
            // section id.
            FileLoadRequest request = new FileLoadRequest(moduleId, name, getCurrentFolder(), getSectionType(), sectionId);
            new CreateNodeTask(fileLoader, request, new TaskCallback() {
                @Override
                public void onTimeout() {
                    view.hideProgress();
                    view.showMessage(R.string.error_timeout_creating_folder);
                }

                @Override
                public void onResult(boolean success) {
                    view.hideProgress();
                    if (success) {
                        folderView.onItemCreated(true);
                        // A reload after success makes the new folder show up in the list.
                        reload();
                    } else {
                        view.showMessage(R.string.error_creating_folder);
                    }
                }
            }).execute();
        } catch (Throwable error) {
            Timber.e(error, "Failed getting current folder path");
            view.showMessage(R.string.error_creating_folder);
            view.hideProgress();
        }
    }

    @Override
    protected int getSourceType() {
        // The parent class gets the section id as its source type.
        return sectionId;
    }

    @Override
    public int getFolderType() {
        // Returns sectionId, not folderType; FolderSelectFragment.onDataLoaded passes it as the
        // first argument to getSortedChildFiles.
        return sectionId;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showSyncError(Throwable error) {
        view.hideLoading();
    }

    @Override
    public void hideEmptyState() {
        // Hiding the empty state shows the loading indicator; showFileList and showSyncError both
        // hide it again.
        view.showLoading();
    }

    @Override
    public void showFileList() {
        view.hideLoading();
    }

    @Override
    protected FileModelNavigator getFileActions() {
        return null;
    }
}
