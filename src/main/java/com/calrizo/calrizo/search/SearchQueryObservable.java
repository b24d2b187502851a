/*
 * Turns search input into an Observable of query strings. A fixed text becomes a one-item stream,
 * and a SearchView is bridged through a PublishSubject that its query listener feeds.
 */
package com.calrizo.calrizo.search;

import androidx.appcompat.widget.SearchView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SearchQueryObservable {

	static Observable<String> justQuery(String text) {
		return Observable.just(text);
	}

	public static Observable<String> fromSearchView(SearchView searchView) {
		// A PublishSubject passes on only the text entered after subscription and never completes.
		// Setting the listener replaces any listener the view already had.
		PublishSubject<String> subject = PublishSubject.create();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// A submitted query is passed on like a text change; the stream stays open.
				subject.onNext(query);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				subject.onNext(newText);
				return true;
			}
		});
		return subject;
	}
}
