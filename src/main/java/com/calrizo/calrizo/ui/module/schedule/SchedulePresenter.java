/*
 * Connects a schedule screen to a schedule interactor. start registers this presenter as the
 * interactor's listener and subscribes, and loadEvents asks for events for the stored id and
 * module flag. The loading callbacks then switch the view's progress and empty state, and errors
 * become messages or error events. Searches go through ScheduleSearch against a SearchView, and
 * results come back through onScheduleResult, which stores the query and passes the events to the
 * view. The current page and query are shared state that both search and getEvents read. cancel
 * undoes start and drops any pending search.
 */
package com.calrizo.calrizo.ui.module.schedule;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.search.ScheduleSearch;
import com.calrizo.calrizo.data.realmmodels.FilePathDb;
import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.model.ErrorEvent;
import com.calrizo.calrizo.database.query.RealmQueries;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

public class SchedulePresenter implements SchedulePresenterContract, ScheduleEventsListener, ScheduleSearch.ScheduleResultListener {

    private final ScheduleView view;
    private final ScheduleInteractor interactor;

    private final int id;
    private final boolean moduleOnly;

    /**
     * Page and query feed both search and getEvents, so either must be set before a read that
     * should see it; the query starts empty.
     */
    private int page = 0;

    private String query = "";

    /**
     * Holds at most one search subscription at a time, because search clears it before adding a
     * new one.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    SchedulePresenter(ScheduleView view, ScheduleInteractor interactor, int id, boolean moduleOnly) {
        this.view = view;
        this.interactor = interactor;
        this.id = id;
        this.moduleOnly = moduleOnly;
    }

    @Override
    public String getIcalUrl() {
        FilePathDb filePath = RealmQueries.getFirstFilePath();

        // Returns an empty string rather than a partial URL when no file path row exists or when
        // the subdomain or unique id is blank.
        if (filePath == null || TextUtils.isEmpty(filePath.getSubdomainName()) || TextUtils.isEmpty(filePath.getUniqueId())) {
            return "";
        }

        return String.format(
                Locale.getDefault(),
                "https://api.learning-portal.example/ical/%s?subdomain=%s",
                filePath.getUniqueId(),
                filePath.getSubdomainName()
        );
    }

    @Override
    public void cancel() {
        interactor.cancel();
        interactor.removeListener(this);
        // The check keeps a second cancel from disposing the composite again.
        if (!disposables.isDisposed()) disposables.dispose();
    }

    @Override
    public void start() {
        interactor.addListener(this);
        interactor.subscribe();
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void search(SearchView searchView) {
        query = searchView.getQuery().toString();
        // clear() disposes the previous search subscription but keeps the composite usable, so an
        // older search cannot deliver results after a newer one starts.
        disposables.clear();
        Disposable disposable = ScheduleSearch.searchByView(searchView, getId(), page, moduleOnly, this);
        disposables.add(disposable);
    }

    @Override
    public void onScheduleLoadingStarted() {
        view.showProgress();
        view.hideEmptyState();
    }

    @Override
    public void loadEvents() {
        interactor.fetchSchedule(id, moduleOnly);
    }

    @Override
    public void onScheduleResult(List<ScheduleEventDb> scheduleEvents, String query) {
        // The query reported with the results replaces the stored one, so a later getEvents call
        // filters the same way as the events just shown.
        setQuery(query);
        view.setEvents(scheduleEvents);
    }

    @Override
    public void onScheduleLoadingFinished() {
        view.hideEmptyState();
        view.hideProgress();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void onError(Throwable error) {
        view.showMessage(R.string.error);
    }

    @Override
    public void onScheduleError(Throwable throwable) {
        view.onEvent(new ErrorEvent(throwable, R.string.failed_loading_events));
        view.hideProgress();
    }

    @Override
    public List<ScheduleEventDb> getEvents() {
        // Reads straight from Realm using the current query, page, id and module flag, and does
        // not go through the interactor.
        return RealmQueries.getScheduleEvents(query, page, id, moduleOnly);
    }
}
