/*
 * Presents one quiz section to a QuizView, reading section data through RealmQueries on demand and
 * module data from the injected ModuleDb. Each section getter looks the record up again and falls
 * back to a default when none exists, so its result follows the current database. onRetry
 * subscribes to the LoadingRelay and turns loading events into reload, which drives the view
 * through showLoading, showQuiz and hideRefreshing. cancel removes that subscription.
 */
package com.calrizo.calrizo.ui.module.content.quiztype;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.ui.module.loading.LoadingRelay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class QuizPresenterImpl implements QuizPresenter {

    private final QuizView view;
    private final ModuleDb moduleDb;
    private final int sectionId;
    private final LoadingRelay repository;

    /**
     * Not final because a disposed CompositeDisposable cannot hold new subscriptions, so onRetry
     * swaps in a fresh one after cancel.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    QuizPresenterImpl(QuizView view, ModuleDb moduleDb, int sectionId, LoadingRelay repository) {
        this.view = view;
        this.moduleDb = moduleDb;
        this.sectionId = sectionId;
        this.repository = repository;
    }

    private SectionInfoDb getSectionInfo() {
        return RealmQueries.getSectionInfoById(getSectionId());
    }

    @Override
    public int getAdditionalAssessments() {
        SectionInfoDb sectionInfoDb = getSectionInfo();
        return sectionInfoDb != null ? sectionInfoDb.getAdditionalAssessments() : 0;
    }

    @Override
    public String getQuizUrl() {
        SectionInfoDb sectionInfoDb = getSectionInfo();
        return sectionInfoDb != null ? sectionInfoDb.getQuizUrl() : "";
    }

    @Override
    public int getModuleId() {
        // -1 when no ModuleDb was injected.
        return moduleDb == null ? -1 : moduleDb.getId();
    }

    @Override
    public int getSectionId() {
        return sectionId;
    }

    @Override
    public boolean isPublished() {
        // A missing section record counts as published, while isCompleted and isLinkHidden default
        // to false in the same case.
        return getSectionInfo() == null || getSectionInfo().isPublished();
    }

    @Override
    public void cancel() {
        // The check lets cancel be called more than once, including before any retry.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public int getAttempts() {
        SectionInfoDb sectionInfoDb = getSectionInfo();
        return sectionInfoDb != null ? sectionInfoDb.getAttempts() : 0;
    }

    @Override
    public void reload() {
        // Runs in one pass on the caller's thread: the spinner is shown, showQuiz redraws from
        // fresh section data, and the spinner is hidden again.
        view.showLoading();
        view.showQuiz();
        view.hideRefreshing();
    }

    @Override
    public String getTitle() {
        // The section name takes priority; the module name, or an empty string, is used only when
        // no section record exists.
        String title = moduleDb != null ? moduleDb.getModuleName() : "";
        SectionInfoDb sectionInfoDb = getSectionInfo();
        return sectionInfoDb != null ? sectionInfoDb.getName() : title;
    }

    @Override
    public boolean isRetryable() {
        // getRetryable can return null, so it is checked before unboxing; a missing record or a
        // null flag counts as not retryable.
        return getSectionInfo() != null && getSectionInfo().getRetryable() != null && getSectionInfo().getRetryable();
    }

    @Override
    public boolean isLinkHidden() {
        return getSectionInfo() != null && getSectionInfo().getLinkHidden();
    }

    @Override
    public boolean isCompleted() {
        return getSectionInfo() != null && getSectionInfo().isCompleted();
    }

    @Override
    public void onRetry() {
        // Drops any earlier subscription first, so repeated retries do not pile up listeners on
        // the relay.
        cancel();
        disposables = new CompositeDisposable();

        disposables.add(repository
                .observeLoading()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(loadingEvent -> {
                    // Only events with the loading flag set trigger a reload, delivered on the
                    // main thread.
                    if (loadingEvent.loading) {
                        reload();
                    }
                })
                .subscribe());

    }
}
