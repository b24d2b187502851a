/*
 * Loads result data for one e-learning section and hands it to the view to open the course. Two
 * subjects pass a loading flag and error events to the view on the main thread. Every subscription
 * sits in one CompositeDisposable, so start must run before results appear, and cancel stops
 * everything. Title and published state come from the section's database record, with module
 * fields as the fallback.
 */
package com.calrizo.calrizo.ui.module.content.elearningtype;

import com.calrizo.calrizo.launchlink.LaunchLinkSource;
import com.calrizo.calrizo.elearningresults.ElearningResultsSource;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.ui.module.elearning.views.MetricsData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public class ElearningSectionPresenterImpl implements ElearningSectionPresenter {

    private final ModuleDb module;
    private final int sectionId;

    private final ElearningSectionView view;
    private final ElearningResultsSource metricsUseCase;
    private final LaunchLinkSource importUseCase;

    /**
     * createDefault(false) means a new subscriber gets the current loading state at once, even
     * before any load begins.
     */
    private final BehaviorSubject<Boolean> loadingSubject;
    private final PublishSubject<ErrorEvent> metricsSubject;

    /**
     * Not final because onRetry swaps in a fresh container after cancel has disposed this one. A
     * disposed CompositeDisposable disposes anything added to it later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    ElearningSectionPresenterImpl(ElearningSectionView view, ModuleDb module, int sectionId, ElearningResultsSource metricsUseCase, LaunchLinkSource importUseCase) {
        this.view = view;
        this.module = module;
        this.sectionId = sectionId;
        this.metricsUseCase = metricsUseCase;
        this.importUseCase = importUseCase;
        loadingSubject = BehaviorSubject.createDefault(false);
        metricsSubject = PublishSubject.create();
    }

    private Observable<Boolean> loadingObservable() {
        return loadingSubject.hide();
    }

    private SectionInfoDb getSectionInfo() {
        return RealmQueries.getSectionInfoById(getSectionId());
    }

    private Observable<ErrorEvent> metricsObservable() {
        return metricsSubject.hide();
    }

    private void subscribeToUpdates() {
        // clear disposes earlier subscriptions but keeps the container usable, so calling start
        // twice does not double-subscribe.
        disposables.clear();
        disposables.add(metricsObservable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onEvent, e -> Timber.e(e, "Error showing toast")));

        disposables.add(loadingObservable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showLoading, e -> Timber.e(e, "Error showing loading indicator")));

        // doOnSubscribe raises the loading flag, and doFinally lowers it on success, error or
        // disposal.
        disposables.add(metricsUseCase.loadResults(sectionId)
                .doOnSubscribe(subscription -> loadingSubject.onNext(true))
                .doFinally(() -> loadingSubject.onNext(false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::openCourse, e -> {
                    Timber.e(e, "Error getting metrics for section");
                    // A failure becomes an ErrorEvent on metricsSubject, which the first
                    // subscription forwards to view::onEvent.
                    metricsSubject.onNext(new ErrorEvent(e));
                }));
    }

    @Override
    public void importCourse() {
        // The import joins the shared container, so cancel also stops it. After cancel and before
        // onRetry, adding it disposes it immediately.
        disposables.add(importUseCase.loadPrimaryLink(sectionId));
    }

    @Override
    public int getModuleId() {
        return module == null ? -1 : module.getId();
    }

    @Override
    public int getSectionId() {
        return sectionId;
    }

    @Override
    public boolean isSectionPublished() {
        // A section with no stored record counts as published.
        return getSectionInfo() == null || getSectionInfo().isPublished();
    }

    @Override
    public void cancel() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void start() {
        subscribeToUpdates();
    }

    @Override
    public String getTitle() {
        String moduleName = module != null ? module.getModuleName() : "";
        SectionInfoDb sectionInfo = getSectionInfo();
        // The section name comes first. Without a section it falls back to the module name, or an
        // empty string when the module is also null.
        return sectionInfo != null ? sectionInfo.getName() : moduleName;
    }

    @Override
    public void onRetry() {
        cancel();
        // Without a new container, later start or importCourse calls would be disposed as soon as
        // they are added.
        disposables = new CompositeDisposable();

        view.openCourse(new MetricsData(getSectionInfo().getCourseImportJobId()));
    }
}
