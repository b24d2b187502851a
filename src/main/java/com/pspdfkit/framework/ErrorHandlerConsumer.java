package com.pspdfkit.framework;

import io.reactivex.functions.Consumer;

/**
 * Forwards errors from an RxJava stream to the owning AudioPlayerControllerImpl.
 */
final class ErrorHandlerConsumer<T> implements Consumer {

    /** The manager we belong to. */
    final AudioPlayerControllerImpl owner;

    ErrorHandlerConsumer(AudioPlayerControllerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        // Items given to this consumer are expected to be Throwables; anything else throws
        // ClassCastException.
        Throwable it = (Throwable) o;
        AudioPlayerControllerImpl.handleError(owner, it);
    }
}
