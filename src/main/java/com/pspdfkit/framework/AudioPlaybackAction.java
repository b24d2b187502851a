/*
 * An RxJava Action that, when run, dispatches a SoundAnnotationEvent for the annotation through
 * the holder's event dispatcher.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.SoundAnnotation;

import io.reactivex.functions.Action;

final class AudioPlaybackAction implements Action {

    final AudioListenerHolder manager;

    final SoundAnnotation annotation;

    final boolean startPlayback;

    @Override
    final public void run() {
        AudioListenerHolder.getEventDispatcher(this.manager).dispatch(new SoundAnnotationEvent(this.annotation));
        // Playback mode is entered only when the flag is set, and always after the event has been
        // dispatched.
        if (this.startPlayback) {
            AudioListenerHolder.getAudioModeManager(this.manager).enterAudioPlaybackMode(this.annotation);
        }
    }

    AudioPlaybackAction(AudioListenerHolder manager, SoundAnnotation annotation, boolean startPlayback) {
        this.manager = manager;
        this.annotation = annotation;
        this.startPlayback = startPlayback;
    }
}
