package com.calrizo.calrizo.ui.module.loading;

import com.calrizo.calrizo.ui.module.loading.event.LoadingEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.a_2;
import io.reactivex.subjects.d_2;

public class LoadingRelayImpl implements LoadingRelay {

    /**
     * Events set before a subscriber attaches are not seen by that subscriber unless d_2 replays
     * them.
     */
    private final d_2<LoadingEvent> subject = d_2.c();

    LoadingRelayImpl() {
        // two further subjects are created here but not kept
        a_2.c();
        a_2.c();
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
