/*
 * Backs a module overview screen by reading the module and its responsible people through
 * RealmQueries by moduleId and passing load callbacks from the details interactor to the view. For
 * e-learning modules it also connects three Rx streams to the view on the main thread: error
 * events, refresh state and metrics. Every subscription is held in one CompositeDisposable.
 * onRefresh points the interactor at the module and subscribes again, onRetry calls back into the
 * interactor and swaps in a fresh container, and cancel cancels the interactor and disposes the
 * container.
 */
package com.calrizo.calrizo.ui.module.overview;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.data.realmmodels.Responsible;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.domain.repository.elearning.ElearningRepository;
import com.calrizo.calrizo.launchlink.LaunchLinkSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ModuleOverviewPresenter implements OverviewPresenter, ModuleDetailsView {

    private final OverviewView view;
    private final ModuleDetailsPresenter interactor;
    private final ElearningRepository metricsRepository;
    private final LaunchLinkSource activitiesRepository;
    /**
     * Created with a default of false, so a new subscriber to the loading stream immediately
     * receives false, or whatever value was pushed last.
     */
    private final BehaviorSubject<Boolean> loadingSubject;
    /**
     * A PublishSubject replays nothing, so only events pushed after subscribeToStreams has run
     * reach the view.
     */
    private final PublishSubject<ErrorEvent> metricsSubject;
    private final int moduleId;

    /**
     * Not final because onRetry replaces it. Once disposed, RxJava disposes anything added to it
     * at once, so subscriptions made after cancel and before onRetry do not stay alive.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    ModuleOverviewPresenter(OverviewView view, ModuleDetailsPresenter interactor,
                            ElearningRepository metricsRepository, LaunchLinkSource activitiesRepository,
                            int moduleId) {
        this.view = view;
        this.interactor = interactor;
        this.metricsRepository = metricsRepository;
        this.activitiesRepository = activitiesRepository;
        this.moduleId = moduleId;
        loadingSubject = BehaviorSubject.createDefault(false);
        metricsSubject = PublishSubject.create();
    }

    private Observable<ErrorEvent> getMetricsObservable() {
        // hide() exposes the subject only as an Observable, so subscribers cannot push values into
        // it.
        return metricsSubject.hide();
    }

    private void subscribeToStreams() {
        // Modules that are not e-learning get no subscriptions here, so their view never receives
        // setMetrics or setRefreshing from this class.
        if (getModule().isELearning()) {
            // clear() disposes the earlier subscriptions but keeps the container usable, so
            // repeated refreshes do not stack duplicate subscribers.
            disposables.clear();

            disposables.add(getMetricsObservable()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::onEvent, e -> timber.log.Timber.e(e, "Error showing toast")));

            disposables.add(getLoadingObservable()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::setRefreshing, e -> timber.log.Timber.e(e, "Error showing loading indicator")));

            disposables.add(metricsRepository.observeMetrics(moduleId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::setMetrics, e -> timber.log.Timber.e(e, "Error getting metrics for module")));
        }
    }

    private Observable<Boolean> getLoadingObservable() {
        return loadingSubject.hide();
    }

    @Override
    public void onModuleDetailsLoaded() {
        // The view is told the data is fresh before the loading indicator is hidden.
        view.onDataRefreshed();
        view.hideLoading();
    }

    @Override
    public void onLoadError(Throwable e) {
        // Load failures go straight to the view as an ErrorEvent with a fixed message resource,
        // bypassing metricsSubject.
        view.onEvent(new ErrorEvent(e, R.string.error_loading_module_details));
        view.hideLoading();
    }

    @Override
    public void onElearningClicked() {
        // The returned subscription is kept in disposables, so cancel or onRetry ends it.
        disposables.add(activitiesRepository.loadSecondaryLink(moduleId));
    }

    @Override
    public void onModuleDetailsStarted() {
        view.showLoading();
    }

    @Override
    public ModuleDb getModule() {
        // Runs a new query on each call, and this class keeps no copy of the result.
        return RealmQueries.getModuleById(moduleId);
    }

    @Override
    public void cancel() {
        interactor.cancel();
        interactor.onItemChanged(this);
        // Skips the dispose call when the container has already been disposed.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onRefresh() {
        // The interactor receives the module id before the streams are subscribed.
        interactor.setModuleId(moduleId);
        subscribeToStreams();
    }

    @Override
    public void onRetry() {
        interactor.onItemAdded(this);
        interactor.onComplete();
        // The old container is disposed and replaced, so later add calls, such as in
        // onElearningClicked, keep their subscriptions alive.
        disposables.dispose();
        disposables = new CompositeDisposable();
    }

    @Override
    public List<Responsible> getResponsibles() {
        return RealmQueries.getModuleResponsibles(moduleId);
    }
}
