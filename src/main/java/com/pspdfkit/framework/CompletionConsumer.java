package com.pspdfkit.framework;

/**
 * Receives the created SoundAnnotationAudio and attaches it to the owner, but only if the owner still
 * has a pending value when the result arrives.
 */
final class CompletionConsumer<T> implements io.reactivex.functions.Consumer {
    final AudioPlayerControllerImpl owner;
    final kotlin.jvm.functions.Function0 callback;

    @Override 
    public void accept(final Object obj1) {
        SoundAnnotationAudio change = (SoundAnnotationAudio) obj1;
        // A null pending value means nothing is waiting, so the result is dropped and the callback
        // is not invoked.
        if (AudioPlayerControllerImpl.getPending(this.owner) != null) {
            AudioPlayerControllerImpl.setPending(this.owner, change);
            change.attach(this.owner);
            AudioPlayerControllerImpl.notifyPendingAttached(this.owner);
            // The callback is optional and runs only after the change is attached and the owner
            // notified.
            if (this.callback != null) {
                this.callback.invoke();
            }
        }
    }

    CompletionConsumer(AudioPlayerControllerImpl owner, kotlin.jvm.functions.Function0 callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
