/*
 * Publishes loading on/off changes as a stream of LoadingEvent values to any observer.
 */
package com.calrizo.calrizo.ui.module.loading;

import com.calrizo.calrizo.ui.module.loading.event.LoadingEvent;

import io.reactivex.Observable;

public interface LoadingRelay {
    Observable<LoadingEvent> observeLoading();

    void setLoading(boolean loading);
}
