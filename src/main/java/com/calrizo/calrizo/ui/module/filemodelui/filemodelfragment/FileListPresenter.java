/*
 * Runs a module's file list screen: it browses a folder tree, searches, creates folders and PDF
 * documents, renames and deletes files, and reports the results to the view listener. currentFile
 * holds the folder being browsed, with null meaning the root, and getCurrentFolder re-reads it
 * from Realm each time it is needed. Text typed into an attached SearchView is debounced into
 * searchQuery, and loadFiles then either runs a text search or asks the view to reload. Folder,
 * document and rename work runs in task objects whose callbacks hide progress, show messages and
 * reload on success. Subclasses supply the source type and the navigator, and dataSource is set
 * from outside and passed to every search.
 */
package com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.search.ScheduleSearch;
import com.calrizo.calrizo.search.SearchQueryObservable;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.model.DeleteEvent;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.files.FileType;
import com.calrizo.calrizo.files.usecase.open.FileOpenRequest;
import com.calrizo.calrizo.files.usecase.open.FileOpenUseCase;
import com.calrizo.calrizo.files.delete.FileDeleter;
import com.calrizo.calrizo.data.fileload.FileLoadRequest;
import com.calrizo.calrizo.data.fileload.FileLoader;
import com.calrizo.calrizo.domain.usecases.di.localrename.LocalRenameUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchParams;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationPresenterImpl;
import com.calrizo.calrizo.ui.module.collaboration.fragment.task.CreateDocumentTask;
import com.calrizo.calrizo.ui.module.collaboration.fragment.task.CreateNodeTask;
import com.calrizo.calrizo.ui.module.collaboration.fragment.task.TaskCallback;
import com.calrizo.calrizo.ui.module.content.filetype.task.RenameTask;
import com.calrizo.calrizo.ui.utils.ImageUtils;
import com.calrizo.calrizo.ui.utils.IntentFactory;
import com.pspdfkit.document.image.BitmapUtils;
import com.pspdfkit.document.image.ImagePicker;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.document.processor.PageImage;
import com.pspdfkit.utils.Size;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public abstract class FileListPresenter implements FileModelPresenter, FileModelView, ProgressView.CancelListener {

    protected final SearchNodesUseCase taskProvider;
    /**
     * Public so FragmentBinder can set it after construction; loadFiles hands it to each text
     * search.
     */
    public NetworkStatus dataSource;
    protected final AppSettings syncManager;
    /**
     * Only read by getShareUrl; while null, content links leave out the section segment.
     */
    protected SectionInfoDb sectionInfo;
    protected final FileModelListener view;
    private final LocalRenameUseCase renameProvider;
    private final FileLoader folderRunner;
    private final FileOpenUseCase pdfExecutor;
    private final FileDeleter deleteTask;
    /**
     * An empty query means no search, so loadFiles just asks the view to reload.
     */
    private String searchQuery = "";
    /**
     * Holds the search subscriptions; once cancel disposes it, RxJava disposes any subscription
     * added later straight away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final ModuleDb module;
    /**
     * Folder being browsed, or null at the root; replaced by updateFile and openParentFolder.
     */
    private FileModel currentFile;

    /**
     * module1 is the starting folder and may be null to start at the root.
     */
    protected FileListPresenter(FileModelListener view,
                                AppSettings syncManager, ModuleDb module,
                                SearchNodesUseCase taskProvider,
                                FileModel module1,
                                FileLoader folderRunner,
                                FileOpenUseCase pdfExecutor,
                                LocalRenameUseCase renameProvider,
                                FileDeleter deleteTask) {
        this.view = view;
        this.syncManager = syncManager;
        this.module = module;
        this.currentFile = module1;
        this.taskProvider = taskProvider;
        this.folderRunner = folderRunner;
        this.pdfExecutor = pdfExecutor;
        this.deleteTask = deleteTask;
        this.renameProvider = renameProvider;
    }

    // 2 for collaboration modules, 1 for content modules
    private int getModuleType() {
        // The check is by type, so any subclass other than the collaboration presenter counts as a
        // content module.
        return this instanceof CollaborationPresenterImpl ? 2 : 1;
    }

    /**
     * The returned subscription is registered in disposables by attachSearchView so that cancel
     * can stop it.
     */
    private Disposable createSearchSubscription(SearchView searchView) {
        // Waits for 300 ms of quiet typing and drops repeats. The view emits only on changes, not
        // its query at attach time, so the first query typed is searched as well.
        return SearchQueryObservable.fromSearchView(searchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    searchQuery = query;
                    reload();
                });
    }

    @Override
    public void updateFile(FileModel fileModel) {
        // Only swaps the folder; nothing is reloaded here.
        currentFile = fileModel;
    }

    @Override
    public void showFiles(ArrayList<FileModel> files) {
    }

    /**
     * Warns when any file of this module is still pending deletion.
     */
    private void checkSyncErrors() {
        // The module type passed here matches the one used elsewhere in this class.
        if (RealmQueries.getFilesPendingDeletion(getModuleType(), getModule().getId()).size() > 0) {
            view.showMessage(R.string.failed_sync_file_list);
        }
    }

    @Override
    public void deleteFiles(List<FileModel> files) {
        // Each file is deleted on its own, so one failure is logged and the rest are still tried;
        // the reload and return to the view run once per file, failed ones included.
        for (FileModel fileModel : files) {
            try {
                deleteTask.execute(fileModel.getId());
            } catch (Throwable e) {
                // A null entry throws on getId, is caught here and is logged as "null".
                Timber.e(e, "Delete failed for: %s", fileModel != null ? fileModel.getName() : "null");
            }
            loadFiles(true);
            view.onReturnToView();
        }
    }

    @Override
    public void showNoFiles() {
        loadFiles(true);
        view.hideLoading();
    }


    public void loadFiles(boolean clear) {
        // Captured so the async callback can drop results for a query that is no longer current,
        // if searchQuery changes while the search is running.
        String previousSearchQuery = searchQuery;
        // With no query the view reloads, clearing or keeping its items as clear asks.
        if (!TextUtils.isEmpty(previousSearchQuery)) {
            // The search is scoped to the current folder, or to a null folder id at the root, plus
            // the module type and module id.
            SearchParams params = new SearchParams(getCurrentFolder() == null ? null :
                    getCurrentFolder().getId(), previousSearchQuery,
                    this instanceof CollaborationPresenterImpl ? 2 : 1, getModule().getId());
            ScheduleSearch.searchByText(previousSearchQuery, dataSource, taskProvider, params, new ScheduleSearch.SearchCallback() {
                @Override
                public void onNoNetwork() {
                    // Without network the view reloads with clear set to true, whatever clear was.
                    view.onDataLoaded(true);
                }

                @Override
                public void onResults(List<String> columns) {
                    if (!previousSearchQuery.equals(searchQuery)) return;
                    view.onFilterChanged(columns);
                }

                @Override
                public void onError(Throwable e) {
                    // Hides loading and posts an ErrorEvent for the view to show.
                    showError(e);
                }
            });
        } else {
            view.onDataLoaded(clear);
        }
    }

    public void openFolder(FileModel fileModel) {
        // Anything that is not a folder is ignored; currentFile is not changed here.
        if (fileModel.getType().equals(FileType.FOLDER.getType())) {
            view.onFileAdded(fileModel);
        }
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public boolean isUnsupported() {
        return false;
    }

    @Override
    public void showSyncing() {
        view.hideProgress();
    }

    @Override
    public void resume() {
        getFileActions().onCancelled();
    }

    @Override
    public void createPdfFromImage(Context context, String name, final Uri uri) {
        final int itemId = getModule().getId();
        // A one-element array lets the inner callback store the built page in an effectively final
        // local.
        final NewPage[] processors = new NewPage[1];
        BitmapUtils.decodeBitmapAsync(context, uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap sample) {
                        try {
                            // Rotated by EXIF first, so the orientation test below sees the
                            // upright width and height.
                            sample = ImageUtils.rotateBitmapByExif(context, sample, uri);

                            Size size;
                            // Portrait or square images get portrait A4; wider ones get landscape,
                            // so a 3000 x 2000 image gives a landscape page.
                            if (sample.getWidth() <= sample.getHeight()) {
                                size = NewPage.PAGE_SIZE_A4;
                            } else {
                                size = NewPage.PAGE_SIZE_A4.toLandscape();
                            }
                            NewPage.Builder builder = NewPage.emptyPage(size);
                            // The image rectangle spans the whole page, with the top given as the
                            // page height and the bottom as zero.
                            builder.addImage(new PageImage(sample, new RectF(0, size.height, size.width, 0)));
                            processors[0] = builder.build();
                            // Loading is hidden before the task starts; progress is hidden in the
                            // callbacks.
                            view.hideLoading();
                            new CreateDocumentTask(pdfExecutor, new FileOpenRequest(itemId, processors[0],
                                    getCurrentFolder(), name, getModuleType(), getSourceType()), new TaskCallback() {
                                @Override
                                public void onTimeout() {
                                    view.hideProgress();
                                    view.showMessage(R.string.error_timeout_create_pdf);
                                }

                                @Override
                                public void onResult(boolean success) {
                                    view.hideProgress();
                                    if (success) {
                                        view.onItemCreated(false);
                                        // A reload makes the new document show up in the list.
                                        reload();
                                    } else {
                                        view.showMessage(R.string.error_create_pdf);
                                    }
                                }
                            }).execute();
                        } catch (IOException e) {
                            Timber.e(e, "Error decoding sample");
                        }
                        // Runs as soon as the task has been started, not when it finishes.
                        ImagePicker.deleteTemporaryFile(context, uri);
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A decode failure removes the temporary file and hides progress without
                        // showing a message.
                        ImagePicker.deleteTemporaryFile(context, uri);
                        view.hideProgress();
                    }
                });
    }

    @Override
    public boolean isElearning() {
        return false;
    }

    /**
     * Moves up one level: the current folder becomes its parent and the list reloads. Returns
     * false only when already at the root (no current folder).
     */
    @Override
    public boolean openParentFolder() {
        if (currentFile == null) {
            return false;
        }
        currentFile = RealmQueries.findFileById(currentFile.getParentId());
        reload();
        return true;
    }

    @Override
    public ModuleDb getModule() {
        return module;
    }

    @Override
    public void saveFiles(List<FileModel> files) {
        // One RenameTask per file, so each result reloads the list on its own.
        for (FileModel fileModel : files) {
            new RenameTask(renameProvider, fileModel, new TaskCallback() {
                @Override
                public void onTimeout() {
                    view.showMessage(R.string.error_timeout_rename);
                }

                @Override
                public void onResult(boolean success) {
                    // Reloads whether or not the rename worked, so the list shows the stored name.
                    view.onDataLoaded(true);
                    if (!success) {
                        view.showMessage(R.string.rename_failed);
                    }
                }
            }).execute();
        }
    }


    @Override
    public void createFolder(String folderName) {
        // Loading is hidden at once; progress is hidden in the callbacks or in the catch below.
        view.hideLoading();
        final int itemId = getModule().getId();
        try {
            // At the root the request gets a null current folder.
            new CreateNodeTask(folderRunner, new FileLoadRequest(itemId, folderName, getCurrentFolder(), getModuleType(), getSourceType()), new TaskCallback() {
                @Override
                public void onTimeout() {
                    view.hideProgress();
                    view.showMessage(R.string.error_timeout_creating_folder);
                }

                @Override
                public void onResult(boolean success) {
                    view.hideProgress();
                    if (success) {
                        view.onItemCreated(true);
                        reload();
                    } else {
                        view.showMessage(R.string.error_creating_folder);
                    }
                }
            }).execute();
        } catch (Throwable throwable) {
            Timber.e(throwable, "Failed getting current folder path");
            view.showMessage(R.string.error_creating_folder);
            view.hideProgress();
        }
    }

    @Override
    public void showFolderTitle(String name) {
        // Empty names leave the view as it is.
        if (!TextUtils.isEmpty(name)) {
            view.onSearchQuery(name);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        view.hideLoading();
        view.onEvent(new ErrorEvent(throwable));
    }

    @Override
    public void cancel() {
        if (!disposables.isDisposed()) disposables.dispose();
    }

    @Override
    public void attachSearchView(SearchView searchView) {
        // Seeds the query from the view so an already entered query is kept.
        searchQuery = searchView.getQuery().toString();
        // Each call adds a new subscription next to any earlier one.
        disposables.add(createSearchSubscription(searchView));
    }

    @Override
    public void startSync() {
        // The navigator starts sync for this module only when one is not already running;
        // otherwise the user is told one is in progress.
        if (!syncManager.isInSync()) {
            getFileActions().showInfoMessage(module.getId());
        } else {
            view.showMessage(R.string.sync_in_progress_message);
        }
    }

    @Override
    public void reload() {
        loadFiles(true);
    }

    @Override
    public String getCourseId() {
        // The current folder's name, or null at the root.
        return currentFile == null ? null : currentFile.getName();
    }

    @Override
    public void showDownloadError(Throwable throwable) {
        // Stops the sync indicator and posts the error with the sync-failed message.
        view.stopSync();
        view.onEvent(new ErrorEvent(throwable, R.string.failed_sync_file_list));
        view.hideProgress();
    }

    @Override
    public void hideProgress() {
        // After a sync the list is reloaded, then pending deletions are checked so the warning can
        // follow.
        view.stopSync();
        loadFiles(true);
        checkSyncErrors();
        view.hideProgress();
    }

    @Override
    public void processPdf(String s, NewPage pdfProcessor) {
        view.hideLoading();
        int itemId = getModule().getId();
        try {
            new CreateDocumentTask(pdfExecutor, new FileOpenRequest(itemId, pdfProcessor,
                    getCurrentFolder(), s, getModuleType(), getSourceType()), new TaskCallback() {
                @Override
                public void onTimeout() {
                    view.hideProgress();
                    view.showMessage(R.string.error_timeout_create_pdf);
                }

                @Override
                public void onResult(boolean success) {
                    view.hideProgress();
                    if (success) {
                        view.onItemCreated(false);
                        reload();
                    } else {
                        view.showMessage(R.string.error_create_pdf);
                    }
                }
            }).execute();
        } catch (Throwable throwable) {
            Timber.e(throwable, "Failed getting current folder path");
            // Uses a different message from the one a failed task result shows.
            view.showMessage(R.string.error_creating_document);
            view.hideProgress();
        }
    }

    @Override
    public FileModel getCurrentFolder() {
        // Looks up the managed Realm copy each time rather than handing out the stored instance.
        return currentFile != null ?
                RealmQueries.getManagedFile(currentFile) : null;
    }

    @Override
    public void onCancel(Intent cancelIntent) {
        // Cancelling the progress view launches the intent it passes in.
        getFileActions().launchActivity(cancelIntent);
    }

    @Override
    public void showProgress(int currentProgress) {
    }

    @Override
    public void showSummary(UploadProgress uploadProgress) {
        view.showNotice(uploadProgress);
    }

    @Override
    public void clearFiles() {
        // Starts the sync indicator and registers this presenter as the cancel listener for the
        // sync intent.
        view.startSync();
        view.showMessageRes(R.string.syncing_message);
        view.handleProgressIntent(this, IntentFactory.buildSyncIntent());
    }

    @Override
    public void showEmptyView() {
        view.showMessageRes(R.string.renaming);
    }

    @Override
    public void selectFile(FileModel fileModel) {
        // Folders open in the list; any other type is opened by the view.
        if (fileModel.getType().equals(FileType.FOLDER.getType())) {
            openFolder(fileModel);
        } else {
            view.openFile(fileModel);
        }
    }

    @Override
    public boolean isPublished() {
        return true;
    }

    @Override
    public void showRefreshing() {
        view.showLoading();
        // loadFiles with false lets the view keep its current items while refreshing.
        loadFiles(false);
    }

    @Override
    public void showMessage(String fileId) {
        // The argument is a file id, looked up within this module before the options are shown.
        FileModel fileModel = RealmQueries.getFileByIdInModule(module.getId(), fileId);
        view.showFileOptions(fileModel);
    }

    @Override
    public void hideMessage() {
        // Like hideProgress, but without the pending-deletion check.
        view.stopSync();
        loadFiles(true);
        view.hideProgress();
    }

    @Override
    public void showNoSelection() {
        view.showMessageRes(R.string.deleting);
        // Shows the deleting message with this presenter listening for cancel of the cancel
        // intent.
        view.handleProgressIntent(this, IntentFactory.buildCancelIntent());
    }

    /**
     * Passed into every folder and document creation request.
     */
    protected abstract int getSourceType();

    /**
     * Navigator used for cancel handling, sync start and launching activities.
     */
    protected abstract FileModelNavigator getFileActions();

    @Override
    public String getWebUrl() {
        return "";
    }

    @Override
    public String getShareUrl(FileModel fileModel) {
        FilePathDb filePathDb = RealmQueries.getFirstFilePath();
        // Without a stored file path no link can be built, so an empty string is returned.
        if (filePathDb == null) {
            return "";
        }
        String moduleType;
        // Table id 1 means a content file, with a section segment when sectionInfo is known; any
        // other id is a collaboration file.
        if (1 == fileModel.getTableId()) {
            moduleType = sectionInfo != null ?
                    "content/sections/" + sectionInfo.getId() : "content";
        } else {
            moduleType = "collaboration";
        }
        // Locale.US keeps the number in ASCII digits; for module 7, section 3 and file "ab" the
        // path is "/modules/7/content/sections/3/file/ab".
        String url = String.format(Locale.US, "/modules/%d/%s/file/%s", getModule().getId(), moduleType, fileModel.getId());
        return "https://" + filePathDb.getSubdomainName()
                + ".learning.example" + url;
    }

    @Override
    public void showSelectionMode() {
        view.hideProgress();
    }

    @Override
    public void showSyncStatus(DeleteEvent event) {
        // Shows the deleting progress first, then the dialog for the event.
        showNoSelection();
        view.showDialog(event);
    }

}
