package com.calrizo.calrizo.ui.module.loading;

import com.calrizo.calrizo.ui.module.loading.event.LoadingEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;
import io.reactivex.subjects.PublishSubject;

public class LoadingRelayImpl implements LoadingRelay {

    /**
     * Events set before a subscriber attaches are not seen by that subscriber unless PublishSubject replays
     * them.
     */
    private final PublishSubject<LoadingEvent> subject = PublishSubject.create();

    LoadingRelayImpl() {
        // two further subjects are created here but not kept
        AsyncSubject.create();
        AsyncSubject.create();
    }


    @Override
    public Observable<LoadingEvent> observeLoading() {
        // hide() keeps callers from casting the stream back to the subject and emitting into it.
        return subject.hide();
    }

    @Override
    public void setLoading(boolean loading) {
        // Each call emits a new event, even when the value is the same as the last one.
        subject.onNext(new LoadingEvent(loading));
    }
}
