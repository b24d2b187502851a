/*
 * Connects the More screen to a shared module presenter, forwarding UI requests with its fixed
 * module id and turning the step callbacks it receives back into view updates. A sync starts in
 * sync(), and each callback hands off to the next step. Module results continue with loadSchedule,
 * failure or abort with loadParticipants, and success or error with syncFileList. Failures along
 * the way only set syncFailed, and hideLoading reports them once at the end. A CompositeDisposable
 * holds the grades lookup and is cleared on each reload and on cancel.
 */
package com.calrizo.calrizo.ui.module.more;

import android.content.Intent;
import android.view.View;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.grades.repository.GradesRepository;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ModulePresenterImpl implements ModulePresenter, ModuleView, ProgressView.CancelListener {
    private final AppSettings settings;
    // Set when a sync step failed, so the failure is reported once loading ends.
    private boolean syncFailed = false;
    private GradesRepository repository;
    private ModuleFragmentView view;
    private ModulePresenterBase presenter;
    /**
     * Holds only the current grades lookup; loadData clears it before adding, so repeated resumes
     * do not stack subscriptions.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private final int moduleId;

    ModulePresenterImpl(ModuleFragmentView view, ModulePresenterBase presenter, AppSettings settings, GradesRepository repository, int moduleId) {
        this.view = view;
        this.presenter = presenter;
        this.settings = settings;
        this.repository = repository;
        this.moduleId = moduleId;
    }

    /**
     * Reads the gradebook flag from the repository on each call, so visibility reflects its value
     * at that moment.
     */
    private boolean isGradesEnabled() {
        return repository.isGradeBookActive(moduleId);
    }

    @Override
    public int getCollaborationVisibility() {
        return settings.isCollaborationTabEnabled() ? View.VISIBLE : View.GONE;
    }

    @Override
    public void onSyncSuccess() {
        presenter.syncFileList(moduleId);
    }

    @Override
    public void hideLoading() {
        this.view.hideProgress();
        // Reports a failure flagged earlier in the chain once, then resets, so the next
        // hideLoading stays quiet unless another step fails.
        if (this.syncFailed) {
            this.view.showMessage(R.string.failed_sync_module);
            this.syncFailed = false;
        }
    }

    @Override
    public void onSyncError(Throwable error) {
        this.syncFailed = true;
        this.view.onEvent(new ErrorEvent(error));
        // Continues with the file list after an error, just as onSyncSuccess does, so one failing
        // step does not stop the rest.
        this.presenter.syncFileList(moduleId);
    }

    @Override
    public void loadData() {
        subscriptions.clear();
        // The lookup runs on the io scheduler and is delivered on the main thread, where the view
        // may be touched. Success and error both end in the same grades visibility from
        // isGradesEnabled, and the empty error consumer keeps RxJava from raising the error as
        // unhandled.
        subscriptions.add(
                repository.hasGradingScheme(moduleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(it -> view.setGradesVisibility(isGradesEnabled() ? View.VISIBLE : View.GONE))
                        .subscribe(it -> view.setGradesVisibility(isGradesEnabled() ? View.VISIBLE : View.GONE),
                                error -> { }));
    }

    @Override
    public void showSyncingScheduleMessage() {
        this.view.showErrorRes(R.string.syncing_schedule_events_message);
    }

    @Override
    public void showSyncingModuleDetails() {
        this.view.showMessageRes(R.string.syncing_module_details_message);
        this.view.handleProgressIntent(this, new Intent());
    }

    @Override
    public void onSyncFailure(Throwable error) {
        // Same flag-and-continue pattern as onSyncError, but the chain resumes at
        // loadParticipants.
        this.syncFailed = true;
        this.view.onEvent(new ErrorEvent(error));
        this.presenter.loadParticipants(moduleId);
    }

    @Override
    public void onSyncAborted() {
        // An abort is not flagged as a failure; the chain still goes on to participants.
        this.presenter.loadParticipants(moduleId);
    }

    @Override
    public int getParticipantsVisibility() {
        // The equals call starts from the literal, so a null setting yields GONE; "active" gives
        // VISIBLE, and any other value such as "hidden" gives GONE.
        return "active".equals(this.settings.getParticipantTab()) ? View.VISIBLE : View.GONE;
    }

    @Override
    public void cancel() {
        // Stops the shared presenter's work, reports this item as changed, and drops the pending
        // grades lookup so no visibility update arrives afterwards.
        this.presenter.cancel();
        this.presenter.onItemChanged(this);
        subscriptions.clear();
    }

    @Override
    public void sync() {
        // If settings report a sync already running, only the busy notice is shown. Otherwise the
        // flag is reset first, so errors from an earlier run are not reported when this run ends.
        if (!this.settings.isInSync()) {
            this.syncFailed = false;
            this.presenter.syncModule(moduleId);
            return;
        }
        this.view.showSyncInProgress();
    }

    @Override
    public void onModuleError(Throwable th) {
        // Flags the failure, then still goes on to the schedule load so the chain completes.
        this.syncFailed = true;
        this.view.stopSync();
        this.view.onEvent(new ErrorEvent(th));
        this.presenter.loadSchedule(moduleId);
    }

    @Override
    public void onModuleUpdated() {
        // Stops the sync indicator and moves on to the schedule step, as onModuleError does but
        // without setting the flag.
        this.view.stopSync();
        this.presenter.loadSchedule(moduleId);
    }

    @Override
    public void onCancel(Intent intent) {
        this.presenter.onModuleStarted();
    }

    @Override
    public void showModuleData(UploadProgress uploadProgress) {
        this.view.showNotice(uploadProgress);
    }

    @Override
    public void showFileListLoading() {
        this.view.startSync();
        this.view.showErrorRes(R.string.syncing_file_list_message);
    }

    @Override
    public void openFile(String title) {
        // Looks up the file by this module's id and the given title, then hands the result to the
        // view's file options.
        FileModel model = RealmQueries.getFileByIdInModule(moduleId, title);
        this.view.showFileOptions(model);
    }

    @Override
    public void hideProgress() {
        this.view.hideProgress();
    }

    @Override
    public void showSyncingParticipantsMessage() {
        this.view.showErrorRes(R.string.syncing_participants_message);
    }

    @Override
    public void onRetry() {
        // Registers this object with the shared presenter, calls onComplete, then has it handle
        // this module as a click; MoreFragment calls this on every onViewCreated.
        this.presenter.onItemAdded(this);
        this.presenter.onComplete();
        this.presenter.onModuleClicked(moduleId);
    }

    @Override
    public void onSyncFailed(Throwable e) {
        // Clears the flag because this handler shows the failure itself, so a later hideLoading
        // does not show it a second time.
        this.syncFailed = false;
        this.view.hideProgress();
        this.view.onEvent(new ErrorEvent(e, R.string.failed_sync_module));
    }
}
