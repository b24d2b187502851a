/*
 * Turns text changes of a SearchView into debounced query callbacks delivered on the Android main
 * thread, and returns a Disposable that stops them.
 */
package com.calrizo.calrizo.ui.modulelist.search;

import androidx.appcompat.widget.SearchView;

import com.calrizo.calrizo.common.rx.SearchViewObservables;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SearchQueryObservable {
    /**
     * Quiet period for debounce: typing "ab" and then "abc" within 600 ms delivers only "abc".
     */
    private static final long INTERVAL_MILLIS = 600L;

    /**
     * The caller owns the returned Disposable and must dispose it to stop the callbacks.
     */
    public static Disposable subscribe(SearchView searchView, SearchQueryListener listener) {
        return subscribeQuery(SearchViewObservables.fromSearchView(searchView), listener);
    }

    /**
     * distinctUntilChanged drops a debounced query that equals the one before it. An error reaches
     * onError and ends the stream, so no later queries are delivered.
     */
    private static Disposable subscribeQuery(
            Observable<String> queryObservable,
            final SearchQueryListener listener
    ) {
        // skip(1) ignores the first distinct query emitted after subscribing
        return queryObservable
                .debounce(INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .skip(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onQueryChanged, listener::onError);
    }

    public interface SearchQueryListener {
        void onQueryChanged(String query);
        void onError(Throwable error);
    }

}
