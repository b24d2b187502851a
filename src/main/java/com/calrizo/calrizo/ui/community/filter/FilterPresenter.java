package com.calrizo.calrizo.ui.community.filter;

import com.calrizo.calrizo.community.usecase.filters.FilterListUseCase;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import co.infinum.stgallen.R;

/**
 * Loads every filter option from the server and marks as checked the ones of the selection the screen
 * was opened with; the groups the user applies or removes change that state.
 */
public class FilterPresenter implements TaskCallback {
    private final FilterView view;
    private final FilterListUseCase filterListUseCase;
    private final FilterSelection selection;
    private FilterSelection state;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FilterPresenter(FilterView view, FilterListUseCase filterListUseCase, FilterSelection selection) {
        this.view = view;
        this.filterListUseCase = filterListUseCase;
        this.selection = selection;
        this.state = selection.copy();
    }

    @Override
    public void onRetry() {
        disposables.add(Single.fromCallable(() -> {
            try {
                return filterListUseCase.execute(null);
            } catch (Throwable throwable) {
                throw new Exception(throwable);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filters -> {
                    state = filters.assignFrom(selection);
                    view.showFilters();
                }, throwable -> view.showMessage(R.string.error)));
    }

    @Override
    public void cancel() {
        disposables.clear();
    }

    public FilterSelection getState() {
        return state;
    }

    public void applyFilter(FilterGroup group) {
        state.setGroupFor(group);
    }

    public void removeFilter(FilterGroup group) {
        state.resetGroupFor(group);
    }

    /**
     * The selection to hand back: only the checked filters.
     */
    public FilterSelection getResult() {
        return state.copy();
    }
}
