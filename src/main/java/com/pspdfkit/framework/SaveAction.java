/*
 * RxJava action that ends a sound recording. It writes the recorded audio into the sound
 * annotation and syncs the annotation to its native object. It then marks the recorder as SAVED.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.SoundAnnotation;

import io.reactivex.functions.Action;

final class SaveAction implements Action {
    final SoundAnnotationRecorder recorder;
    final SoundAnnotation soundAnnotation;

    SaveAction(SoundAnnotationRecorder recorder, SoundAnnotation soundAnnotation) {
        this.recorder = recorder;
        this.soundAnnotation = soundAnnotation;
    }

    @Override
    public final void run() throws InterruptedException {
        // Only write audio data back when something was recorded.
        if (SoundAnnotationRecorder.getRecordingBuffer(this.recorder).position() > 0) {
            this.soundAnnotation.setAudioData(SoundAnnotationRecorder.getRecordedAudio(this.recorder));
            // Pushes the new audio to the native annotation only when one is attached.
            this.soundAnnotation.getAccessor().synchronizeToNativeObjectIfAttached();
        }
        // Runs even when nothing was recorded, so the recorder always ends in SAVED after this
        // action.
        this.recorder.setState(SoundAnnotationRecorder.State.SAVED, null);
    }
}
