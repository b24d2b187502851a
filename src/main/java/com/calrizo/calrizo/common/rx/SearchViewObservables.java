/*
 * Turns a SearchView's single query-text listener slot into an Observable of query strings,
 * emitting the current text first and then every later change or submit.
 */
package com.calrizo.calrizo.common.rx;

import androidx.appcompat.widget.SearchView;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;

/**
 * Observables over a SearchView's query text.
 */
public final class SearchViewObservables {

    private SearchViewObservables() {
    }

    /**
     * Emits the current query on subscribe, then the query after each change. Disposing removes
     * the listener from the view.
     */
    public static Observable<String> fromSearchView(SearchView searchView) {
        return Observable.create(emitter -> {
            // The view holds one listener, so each new subscription replaces the previous one;
            // with two subscribers, only the later one keeps receiving text.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    emitter.onNext(query);
                    // Returning false lets the SearchView run its default submit handling. A
                    // submit repeats the last changed text, so typing "ab" and submitting emits
                    // "a", "ab", "ab".
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    emitter.onNext(newText);
                    return true;
                }
            });
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    searchView.setOnQueryTextListener(null);
                }
            });
            emitter.onNext(searchView.getQuery().toString());
        });
    }
}
