/*
 * Drives the section screen. It reads module, section and file data through RealmQueries and
 * reports the status of the current section. It completes a section on a background thread and
 * pushes the result to the sections view on the main thread. It also acts as the router's
 * ContentPlaceholderView for sync events and as the progress cancel listener. Besides the
 * subscription set, the only mutable state is the current section id, and every status check reads
 * it through getSectionId. Subscriptions gather in one CompositeDisposable that cancel and
 * onCancel clear but never dispose, so later loads still work.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import android.content.Intent;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.sections.SectionInfoUseCase;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;
import com.calrizo.calrizo.ui.module.loading.LoadingRelay;
import com.calrizo.calrizo.ui.utils.IntentFactory;
import com.calrizo.calrizo.util.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ContentPlaceholderPresenterImpl implements ContentPlaceholderPresenter, ContentPlaceholderView, ProgressView.CancelListener {

    /**
     * Fixed for the presenter's lifetime; the module, section list and file queries all use it.
     */
    private final int moduleId;
    private final ContentPlaceholderRouter router;
    /**
     * Only asked whether a sync is currently running.
     */
    private final AppSettings syncManager;
    private final FileModel folderModel;
    private final SectionInfoUseCase sectionRepository;
    private final SectionsView sectionsView;
    /**
     * Read only in onRetry, for loading events.
     */
    private final LoadingRelay eventBus;
    /**
     * Starts from the fragment arguments and changes through setSectionId; -1 means no section.
     */
    private int sectionId;
    /**
     * Holds the load and retry subscriptions.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    ContentPlaceholderPresenterImpl(SectionsView sectionsView,
                                    int moduleId,
                                    int sectionId,
                                    FileModel folderModel,
                                    ContentPlaceholderRouter router,
                                    AppSettings syncManager,
                                    SectionInfoUseCase sectionRepository,
                                    LoadingRelay eventBus) {
        this.sectionsView = sectionsView;
        this.moduleId = moduleId;
        this.router = router;
        this.syncManager = syncManager;
        this.sectionId = sectionId;
        this.folderModel = folderModel;
        this.sectionRepository = sectionRepository;
        this.eventBus = eventBus;
    }

    /**
     * Wraps the blocking use case call in an Observable subscribed on the io scheduler. A non-null
     * section is emitted and then completed, while a null result or a thrown error is logged and
     * sent as onError.
     */
    private Observable<SectionInfoDb> completeSection(final int sectionId) {
        return Observable.<SectionInfoDb>create(emitter -> {
            try {
                final SectionInfoDb section = sectionRepository.execute(sectionId);
                if (section != null) {
                    emitter.onNext(section);
                } else {
                    // Throwing here sends a null result through the same log-and-error path as a
                    // failing use case.
                    throw new Throwable("Failed completing section");
                }
            } catch (Throwable throwable) {
                timber.log.Timber.e(throwable, "Error completing section");
                emitter.onError(throwable);
            }

            // After onError the emitter reports itself disposed, so completion only follows a
            // successful emission.
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    private ModuleDb loadModule() {
        // Returns whatever the query gives for the module id; callers null-check the result.
        return RealmQueries.getModuleById(moduleId);
    }

    @Override
    public boolean isSequential() {
        // Any exception, including one from calling a method on a missing module, makes this
        // return false.
        try {
            return RealmQueries.getModuleById(getModuleId()).isSequentialSection();
        } catch (Exception ignore) {
        }
        return false;
    }

    @Override
    public boolean isELearning() {
        // A missing current section counts as not ELearning.
        final SectionInfoDb section = getSection(getSectionId());
        if (section == null) {
            return false;
        }
        return section.isELearningType();
    }

    @Override
    public boolean isSectionModule() {
        // A missing module counts as not a section module.
        final ModuleDb module = loadModule();
        if (module != null) {
            return module.isSection();
        } else {
            return false;
        }
    }

    @Override
    public ModuleDb getModule() {
        return loadModule();
    }

    @Override
    public boolean isQuiz() {
        // A missing current section counts as not a quiz.
        final SectionInfoDb section = getSection(getSectionId());
        if (section == null) {
            return false;
        }
        return section.isQuizType();
    }


    @Override
    public boolean isFile() {
        // A missing current section counts as not a file.
        final SectionInfoDb section = getSection(getSectionId());
        if (section == null) {
            return false;
        }
        return section.isFileType();
    }

    @Override
    public void onSectionsClick() {
        router.openSectionList();
    }

    @Override
    public boolean isNotAccessible() {
        final SectionInfoDb section = getSection(getSectionId());
        // Returns false when the current section is not found, like the other checks.
        if (section == null) {
            return false;
        }
        // Inverts the section's module accessibility flag.
        return !section.isAccessibleByModule();
    }

    @Override
    public FileModel getFileModel() {
        return folderModel;
    }

    @Override
    public int getModuleId() {
        return moduleId;
    }

    /**
     * For a valid id, the pipeline shows the wait message and progress, completes the section on
     * io, then shows the section and hides progress on the main thread. Any error shows the
     * generic error and hides progress. distinctUntilChanged has one value to compare here, so it
     * passes that value through.
     */
    @Override
    public void loadSectionInfo() {
        // An id of -1 means no section was given, so nothing is emitted and the progress is hidden
        // on completion.
        final Disposable disposable =
                Observable.just(getSectionId())
                        .filter(id -> id != -1)
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable1 -> {
                            // Runs on subscription even for an id of -1, before the filter has
                            // dropped anything, so the completion handler must hide the progress
                            // again.
                            sectionsView.showMessageRes(R.string.please_wait);
                            // Registers this presenter as the cancel listener with no intent;
                            // onCancel treats a null intent as stopping the load.
                            sectionsView.handleProgressIntent(this, null);
                        })
                        .doOnError(throwable -> {
                            sectionsView.showErrorRes(R.string.error);
                        })
                        .flatMap(this::completeSection)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                section -> {
                                    // Runs on the main thread because of the observeOn above.
                                    sectionsView.showSection(section);
                                    sectionsView.hideProgress();
                                },
                                throwable -> {
                                    // Reached when completing the section fails or returns null.
                                    sectionsView.showErrorRes(R.string.error);
                                    sectionsView.hideProgress();
                                },
                                () -> sectionsView.hideProgress()
                        );

        // Kept so cancel and onCancel can stop a load that is still running.
        subscriptions.add(disposable);
    }

    @Override
    public List<Integer> getAccessibleSectionIds() {
        // Keeps the ids of module-accessible sections in query order; for example, sections 3, 5
        // and 8 with only 5 inaccessible give [3, 8].
        final List<SectionInfoDb> sections = getSections();
        // A null or empty list gives a new empty list, never null.
        if (CollectionUtils.isNullOrEmpty(sections)) {
            return new ArrayList<>();
        }
        final List<Integer> sectionIds = new ArrayList<>();
        for (SectionInfoDb section : sections) {
            if (section.isAccessibleByModule()) {
                sectionIds.add(section.getId());
            }
        }
        return sectionIds;
    }

    @Override
    public boolean isPublished() {
        // A missing current section counts as unpublished.
        final SectionInfoDb section = getSection(getSectionId());
        if (section == null) {
            return false;
        } else {
            return section.isPublished();
        }
    }

    @Override
    public void cancel() {
        // Clears the subscriptions but keeps the composite usable for later loads.
        router.cancel();
        // Passes this presenter back to the router as the changed item after the router's cancel.
        router.onItemChanged(this);

        if (!subscriptions.isDisposed()) {
            subscriptions.clear();
        }
    }

    @Override
    public void syncFiles() {
        // When isInSync is false, asks the router to sync this module; otherwise it only shows the
        // sync-in-progress message.
        if (!syncManager.isInSync()) {
            // Start sync for module
            router.syncModule(moduleId);
        } else {
            sectionsView.showMessageRes(R.string.sync_in_progress_message);
        }
    }

    @Override
    public void onSyncError(Throwable throwable) {
        // The same teardown as onSyncFailed, plus an error event that carries the throwable and a
        // failed-sync message.
        sectionsView.stopSync();
        sectionsView.setLoading(false);
        sectionsView.onEvent(new ErrorEvent(throwable, R.string.failed_sync_file_list));
        sectionsView.hideProgress();
    }

    @Override
    public void onSyncCompleted() {
        sectionsView.stopSync();
        sectionsView.setLoading(false);
        sectionsView.hideProgress();
    }

    @Override
    public ArrayList<SectionInfoDb> getSections() {
        // Copies the query result into a new ArrayList, so callers can change the list itself
        // without touching the query result.
        return new ArrayList<>(RealmQueries.getSectionsByModule(moduleId));
    }

    @Override
    public void onCancel(Intent intent) {
        // A non-null intent is started through the router; a null one stops loading, hides
        // progress and shows the current section again.
        if (intent != null) {
            router.startActivity(intent);
        } else {
            // Clears the subscriptions but keeps the composite usable.
            subscriptions.clear();
            sectionsView.hideProgress();
            // Passes null on to showSection when the current section is not found.
            sectionsView.showSection(getSection(getSectionId()));
        }
    }

    @Override
    public void showMessage(UploadProgress progress) {
        sectionsView.showNotice(progress);
    }

    @Override
    public void startSync() {
        // Marks the view as syncing, then shows progress with a sync intent and this presenter as
        // the cancel listener.
        sectionsView.startSync();

        sectionsView.showMessageRes(R.string.syncing_message);
        sectionsView.handleProgressIntent(this, IntentFactory.buildSyncIntent());
    }

    @Override
    public int getSectionId() {
        return sectionId;
    }

    @Override
    public void openFile(String fileId) {
        // Looks the file up only within this module and passes the result to the view without a
        // null check.
        final FileModel fileModel = RealmQueries.getFileByIdInModule(moduleId, fileId);
        sectionsView.showFileOptions(fileModel);
    }

    @Override
    public SectionInfoDb getSection(int sectionId) {
        // Queries again on each call and caches nothing here, so status checks reflect the current
        // stored data.
        return RealmQueries.getSectionInfoById(sectionId);
    }

    @Override
    public void onSyncFailed() {
        sectionsView.stopSync();
        sectionsView.setLoading(false);
        sectionsView.hideProgress();
    }

    @Override
    public boolean isCompleted() {
        // Returns false when the current section is not found.
        final SectionInfoDb section = getSection(getSectionId());
        if (section == null) {
            return false;
        }
        // A missing current section counts as not completed.
        return section.isCompletedByModule();
    }

    @Override
    public void onRetry() {
        // Registers with the router, completes, subscribes the module, then refreshes the section
        // list whenever the loading relay reports loading.
        router.onItemAdded(this);
        router.onComplete();

        router.subscribeModule(moduleId);

        final Disposable disposable =
                eventBus.observeLoading()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(event -> {
                            // Only events with loading set trigger a refresh; other events do
                            // nothing.
                            if (event.loading) {
                                sectionsView.refreshSections();
                            }
                        })
                        .subscribe();

        // Each retry adds one more relay subscription, and all of them stay until cancel or
        // onCancel clears the composite.
        subscriptions.add(disposable);
    }

    @Override
    public void setSectionId(int sectionId) {
        // Later status checks and loadSectionInfo use the new id.
        this.sectionId = sectionId;
    }
}
