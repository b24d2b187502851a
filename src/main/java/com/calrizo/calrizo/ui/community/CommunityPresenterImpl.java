/*
 * Loads community members in pages on the io scheduler and delivers them to CommunityView on the
 * main thread. The search text and the filter keys go into each CommunityMemberQuery. refresh
 * resets the page to 0 and ends in view.showMembers, while loadMore advances the page by 10 and
 * ends in view.showMoreMembers. On page 0 the filter-list use case runs again, and its result is
 * kept in appliedFilter, which later queries carry. All subscriptions, including the search
 * stream, share one CompositeDisposable that cancel disposes.
 */
package com.calrizo.calrizo.ui.community;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.community.usecase.filters.FilterListUseCase;
import com.calrizo.calrizo.community.usecase.members.CommunityMemberQuery;
import com.calrizo.calrizo.community.usecase.members.CommunityMembersUseCase;
import com.calrizo.calrizo.search.SearchQueryObservable;
import com.calrizo.calrizo.data.realmmodels.CommunityMember;
import com.calrizo.calrizo.ui.community.filter.model.FilterSelection;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommunityPresenterImpl implements CommunityPresenter {

    private final CommunityView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CommunityMembersUseCase repository;
    private final FilterListUseCase requestFactory;
    /**
     * Sent unchanged in the query: 0 on refresh, then 10, 20 and so on as loadMore adds 10 each
     * time, which matches the page size the fragment uses to detect the end.
     */
    private int page = 0;

    /**
     * Result of the filter-list use case, replaced on each page-0 fetch; this differs from filter,
     * which is the user's selection set through setFilter.
     */
    private FilterSelection appliedFilter;

    private FilterSelection filter;
    /**
     * Current search text; an empty string adds no search term to the query.
     */
    private String query = "";

    CommunityPresenterImpl(CommunityView view,
                           CommunityMembersUseCase repository,
                           FilterListUseCase requestFactory) {
        this.view = view;
        this.repository = repository;
        this.requestFactory = requestFactory;
        this.filter = new FilterSelection();
        this.appliedFilter = new FilterSelection();
    }

    /**
     * The body runs on the thread that subscribes, which is io because of subscribeOn in
     * loadMembers.
     */
    private Observable<List<CommunityMember>> fetchMembers(final CommunityMemberQuery query) {
        return Observable.create(emitter -> {
            try {
                if (query.getPage() == 0) {
                    // This also replaces the presenter's appliedFilter, so load-more queries built
                    // later by createRequest carry the same value.
                    appliedFilter = requestFactory.execute(null);
                    query.setFilter(appliedFilter);
                }
                List<CommunityMember> members = repository.execute(query);
                emitter.onNext(members);
            } catch (Throwable e) {
                Timber.e(e, "Error fetching users");
                emitter.onError(e);
            }
            // After onError the create emitter reports itself disposed, so onComplete follows only
            // a successful onNext.
            if (!emitter.isDisposed()) { emitter.onComplete(); }
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void setFilter(FilterSelection filter) {
        this.filter = filter;
    }

    @Override
    public void resetPage() {
        page = 0;
    }

    @Override
    public FilterSelection getFilter() {
        return filter;
    }

    /**
     * isLoadMore decides whether the spinner is shown and which view callback receives the page;
     * on error the view gets a message and the spinner is hidden, but no member callback runs.
     */
    private void loadMembers(final boolean isLoadMore) {
        final CommunityMemberQuery query = createRequest();
        Disposable subscription = fetchMembers(query)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // A load-more shows the adapter footer, which the fragment adds, instead of
                    // the swipe spinner.
                    if (!isLoadMore) {
                        view.showLoading(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(members -> {
                            if (isLoadMore) {
                                view.showMoreMembers(members);
                            } else {
                                view.showMembers(members);
                            }
                            view.showLoading(false);
                        },
                        throwable -> {
                            view.showMessage(R.string.error);
                            view.showLoading(false);
                        });
        disposables.add(subscription);
    }

    /**
     * Takes a snapshot at call time, so a later change to the filter or query does not alter a
     * request already running.
     */
    private CommunityMemberQuery createRequest() {
        return new CommunityMemberQuery(
                page,
                buildSearchTerms(),
                filter.getIdKeys(),
                filter.getBasicKeys(),
                filter.getExtraKeys(),
                filter.getIdListKeys(),
                filter.getOtherKeys(),
                appliedFilter
        );
    }

    /**
     * For example, the query "ann" gives ["ann"], and an empty query gives an empty list.
     */
    private List<String> buildSearchTerms() {
        final List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(query)) {
            list.add(query);
        }
        return list;
    }

    @Override
    public void cancel() {
        // Once the CompositeDisposable is disposed, anything added to it later is disposed at
        // once, so loads or search bindings started afterwards deliver nothing.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void bindSearchView(SearchView searchView) {
        // Takes the current text first, so a refresh issued before any typing already uses it.
        query = searchView.getQuery().toString();
        Disposable subscription = observeSearch(searchView);
        disposables.add(subscription);
    }

    private Disposable observeSearch(SearchView searchView) {
        // A query is used only after typing pauses for 300 ms and only if it differs from the
        // previous one; skip(1) drops the first such value, so only later changes trigger a
        // refresh.
        return SearchQueryObservable.fromSearchView(searchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .skip(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    // Each accepted query replaces the search text and restarts loading from page
                    // 0.
                    this.query = query;
                    refresh();
                });
    }

    @Override
    public void refresh() {
        page = 0;
        loadMembers(false);
    }

    @Override
    public void loadMore() {
        page += 10;
        loadMembers(true);
    }
}
