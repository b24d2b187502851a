/*
 * Relays emitted values to subscribers through a serialized PublishProcessor, so subscribers get
 * only values emitted after they subscribed. Once the processor completes or fails, the next
 * toFlowable call installs a fresh processor, so later subscribers and emits work again.
 */
package com.pspdfkit.framework.utilities;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;

public class ValueRelay<T> {
    /**
     * The serialized wrapper lets emit and complete be called from several threads.
     */
    private FlowableProcessor<T> subject = io.reactivex.processors.PublishProcessor.<T>create().toSerialized();

    /**
     * After the processor terminates, emitted values are dropped until toFlowable replaces the
     * processor.
     */
    public void emit(T t) {
        this.subject.onNext(t);
    }

    /** Recreates the processor if it has already terminated. */
    public Flowable<T> toFlowable() {
        synchronized (this) {
            // A processor that ended with an error is replaced as well, so new subscribers do not
            // get the old terminal event at once.
            if (this.subject.hasComplete() || this.subject.hasThrowable()) {
                this.subject = io.reactivex.processors.PublishProcessor.<T>create().toSerialized();
            }
            // Buffers without bound when subscribers fall behind, instead of signalling a
            // backpressure failure.
            return this.subject.onBackpressureBuffer();
        }
    }

    public void complete() {
        this.subject.onComplete();
    }
}
