/*
 * Presents a module's collaboration file list on top of FileListPresenter, which holds the shared
 * list behaviour, while this class supplies what is specific to collaboration: no section type,
 * the interactor as the file-action target, a title taken from the folder, and the web address.
 * The interactor is driven in a fixed order. onRetry calls onItemAdded, onComplete and then
 * showErrorMessage with the module id. cancel first lets the base class stop its own work, then
 * cancels the interactor and calls onItemChanged. The remaining callbacks only switch the view's
 * loading indicator and ask the view to redraw the list.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment;

import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.files.delete.FileDeleter;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileListPresenter;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelNavigator;

import java.util.Locale;

/**
 * File list presenter of a module's collaboration area (module type 2); its broadcasts come from
 * the collaboration receiver.
 */
public class CollaborationPresenterImpl extends FileListPresenter implements CollaborationPresenter, CollaborationActions {

    /**
     * The same object serves as the base class's file-action navigator and as the target of the
     * ordered calls in onRetry and cancel.
     */
    private final CollaborationModelPresenter interactor;

    /**
     * Package-private, so code outside the package builds it through
     * CollaborationPresenterImplFactory. The shared arguments go to FileListPresenter in that
     * class's own order, with currentFolder fifth.
     */
    CollaborationPresenterImpl(CollaborationView view,
                               CollaborationModelPresenter interactor,
                               AppSettings settings,
                               FileModel currentFolder,
                               ModuleDb module,
                               SearchNodesUseCase searchNodesUseCase,
                               FileOpenUseCase fileOpenUseCase,
                               FileLoader fileLoader,
                               FileDeleter fileDeleter,
                               LocalRenameUseCase localRenameUseCase) {
        super(view, settings, module, searchNodesUseCase, currentFolder, fileLoader, fileOpenUseCase, localRenameUseCase, fileDeleter);
        this.interactor = interactor;
    }

    @Override
    protected int getSourceType() {
        // Collaboration files belong to no section.
        return -1;
    }

    @Override
    protected FileModelNavigator getFileActions() {
        return interactor;
    }

    @Override
    public String getTitle() {
        return getCurrentFolder() == null ? null : getCurrentFolder().getName();
    }

    @Override
    public String getWebUrl() {
        FilePathDb filePath = RealmQueries.getFirstFilePath();
        // With no stored file path there is no subdomain to build a host from, so an empty string
        // is returned instead of a partial address.
        if (filePath == null) {
            return "";
        }
        // Example: module 12 gives the path "/modules/12/collaboration".
        String path = String.format(Locale.US, "/modules/%d/collaboration", getModule().getId());
        // The path is formatted with Locale.US so the module id is written in ASCII digits
        // whatever the device locale is. The host is built from the subdomain of the first stored
        // file path.
        return "https://" + filePath.getSubdomainName() + ".learning.example" + path;
    }

    @Override
    public void onRetry() {
        // Attached before the receiver registers, so the first broadcasts already reach this
        // presenter; the module id makes the receiver accept this module's sync broadcasts.
        interactor.onItemAdded(this);
        interactor.onComplete();
        interactor.showErrorMessage(getModule().getId());
    }

    @Override
    public void cancel() {
        super.cancel();
        interactor.cancel();
        interactor.onItemChanged(this);
    }

    @Override
    public void showSyncError(Throwable error) {
        // Only ends the loading indicator; the error argument is not used here.
        view.hideLoading();
    }

    @Override
    public void hideEmptyState() {
        view.showLoading();
    }

    @Override
    public void showFileList() {
        // Loading is hidden first, then the view is asked to redraw from the current list.
        view.hideLoading();
        view.onFileListChanged();
    }
}
