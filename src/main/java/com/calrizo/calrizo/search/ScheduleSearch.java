/*
 * Runs two kinds of reactive search and delivers their results on the Android main thread. The
 * first is a one-shot text search that asks a use case for matching nodes and passes back their
 * ids. The second is a live search over local schedule events that follows the text typed into a
 * SearchView. Each public entry point wraps its input as an Observable of query strings and
 * returns the Disposable, which the caller must dispose to stop the work and drop the callbacks.
 * Work runs on the io scheduler, and switchMap drops an older query's result once a newer query
 * arrives.
 */
package com.calrizo.calrizo.search;

import androidx.appcompat.widget.SearchView;

import com.calrizo.calrizo.domain.usecases.di.search.SearchNodesUseCase;
import com.calrizo.calrizo.domain.usecases.di.search.SearchParams;
import com.calrizo.calrizo.api.connectivity.NetworkStatus;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.network.models.FileMetadataResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScheduleSearch {

	public static Disposable searchByText(String text, NetworkStatus networkStatus,
	                                      SearchNodesUseCase searchNodesUseCase, SearchParams searchParams,
	                                      SearchCallback searchCallback) {
		return runTextSearch(SearchQueryObservable.justQuery(text), networkStatus, searchNodesUseCase, searchParams,
				searchCallback);
	}

	public static Disposable searchByView(SearchView searchView, int moduleId,
	                                      int courseId, boolean showExam, ScheduleResultListener listener) {
		return runScheduleSearch(SearchQueryObservable.fromSearchView(searchView), moduleId, courseId, showExam,
				listener);
	}

	private static Disposable runTextSearch(Observable<String> observable, NetworkStatus networkStatus,
	                                        SearchNodesUseCase searchNodesUseCase, SearchParams searchParams,
	                                        SearchCallback searchCallback) {
		// Empty queries are filtered out, so an empty text never reaches any callback.
		return observable
				.filter((String query) -> !query.isEmpty())
				.subscribeOn(Schedulers.io())
				.switchMap(query -> Observable.<List<String>>create(emitter -> {
					List<String> result = new ArrayList<>();
					try {
						// The caller's SearchParams object is updated in place with each query
						// before the use case runs.
						searchParams.setSearchQuery(query);
						List<FileMetadataResponse> nodes = searchNodesUseCase.execute(searchParams);
						for (FileMetadataResponse node : nodes) {
							result.add(node.getNodeId());
						}
					} catch (Throwable t) {
						t.printStackTrace();
						// Once onError has fired, the emitter ignores further signals, so on this
						// path the onNext below has no effect.
						if (!emitter.isDisposed()) {
							emitter.onError(t);
						}
					}

					// On success the whole id list is emitted once. The inner Observable never
					// completes, but switchMap disposes it when the next query arrives.
					emitter.onNext(result);
				}).subscribeOn(Schedulers.io()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(list -> {
					// first check for network state
					if (networkStatus.isConnected()) {
						// Connectivity is checked only after the search has already run. When
						// offline, the list is discarded and onNoNetwork is called instead.
						searchCallback.onResults(list);
					} else
						searchCallback.onNoNetwork();
				}, searchCallback::onError);
	}

	private static Disposable runScheduleSearch(Observable<String> observable, int moduleId, int courseId,
	                                            boolean showExam, ScheduleResultListener listener) {
		// Typing "e", "ex", "exa" within 300 ms searches only "exa", and submitting that same text
		// right afterwards is skipped as a duplicate. Unlike the text search, this path does not
		// filter out an empty query.
		return observable.debounce(300, TimeUnit.MILLISECONDS)
				.distinctUntilChanged()
				.switchMap(query -> Observable.<SearchResult>create(emitter -> {
					List<ScheduleEventDb> result = new ArrayList<>();
					try {
						// An error here ends the whole subscription through listener.onError, so
						// typing after that triggers no further searches.
						result = RealmQueries.getScheduleEvents(query, courseId, moduleId, showExam);
					} catch (Throwable t) {
						t.printStackTrace();
						if (!emitter.isDisposed()) {
							emitter.onError(t);
						}
					}
					emitter.onNext(new SearchResult(result, query));
				}).subscribeOn(Schedulers.io()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> listener.onScheduleResult(result.events, result.query), listener::onError);
	}

	/**
	 * Pairs a result list with the query that produced it, so the listener knows which text the
	 * events belong to.
	 */
	public static class SearchResult {
		List<ScheduleEventDb> events;
		String query;

		SearchResult(List<ScheduleEventDb> events, String query) {
			this.events = events;
			this.query = query;
		}
	}

	/**
	 * Receives the ids of matching nodes, a no-network notice, or the error that ended the search.
	 */
	public interface SearchCallback {
		void onResults(List<String> fileIds);

		void onNoNetwork();

		void onError(Throwable e);
	}

	public interface ScheduleResultListener {
		void onScheduleResult(List<ScheduleEventDb> events, String query);

		void onError(Throwable e);
	}
}
