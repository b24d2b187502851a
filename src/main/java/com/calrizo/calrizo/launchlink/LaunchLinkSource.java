/*
 * Contract for requesting launch links by session or module id and observing the resulting URLs.
 */
package com.calrizo.calrizo.launchlink;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public interface LaunchLinkSource {

    Observable<String> urlStream();

    Disposable loadPrimaryLink(int sessionId);

    Disposable loadSecondaryLink(int moduleId);

}
