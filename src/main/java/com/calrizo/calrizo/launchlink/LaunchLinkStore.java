/*
 * Loads launch links from the remote source and publishes them as URL strings on one shared
 * subject. Each load method subscribes immediately and returns the Disposable for cancelling;
 * results reach observers of urlStream(), not the caller. Since every load pushes to the same
 * subject, overlapping loads can interleave their values on one stream.
 */
package com.calrizo.calrizo.launchlink;

import timber.log.Timber;
import com.calrizo.calrizo.data.realmmodels.elearningmodels.LaunchLinkResponse;
import com.calrizo.calrizo.elearningremote.ElearningRemoteSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public class LaunchLinkStore implements LaunchLinkSource {

    /**
     * Replays the latest value, so a late urlStream() subscriber immediately receives the current
     * URL or the empty placeholder.
     */
    private final BehaviorSubject<String> urlSubject = BehaviorSubject.create();

    private final ElearningRemoteSource repository;

    LaunchLinkStore(ElearningRemoteSource repository) {
        this.repository = repository;
    }

    private Disposable subscribeLink(Observable<LaunchLinkResponse> request) {
        return request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(launchLinkResponse -> {
                    String launchLink = launchLinkResponse.getLaunchLinkUrl();
                    String url = "";
                    if (launchLink != null) {
                        if (!launchLink.startsWith("http://") && !launchLink.startsWith("https://")) {
                            url = "https://" + launchLink;
                        } else {
                            url = launchLink;
                        }
                    }
                    urlSubject.onNext(url);
                }).doOnError(throwable -> {
                    // On failure observers get an empty string; the error itself is only logged by
                    // the subscribe error handler.
                    urlSubject.onNext("");
                }).doOnSubscribe(disposable -> {
                    // Clears any earlier URL at the start of each load, so observers don't keep a
                    // stale link while the request is in flight.
                    urlSubject.onNext("");
                }).subscribe(response -> {
                            /*no-op*/
                        },
                        throwable -> Timber.e(throwable, "Failed loading url"));
    }

    @Override
    public Observable<String> urlStream() {
        return urlSubject.hide();
    }

    @Override
    public Disposable loadPrimaryLink(int sessionId) {
        return subscribeLink(repository.fetchLaunchLinkPrimary(sessionId));
    }

    @Override
    public Disposable loadSecondaryLink(int moduleId) {
        return subscribeLink(repository.fetchLaunchLinkSecondary(moduleId));
    }

}
