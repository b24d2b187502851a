/*
 * Records a sound annotation's audio as an edit at that annotation's page and id, reading its
 * sample rate, sample size, channels and encoding once, at construction, into a SoundData kept
 * with the edit.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.audioencoding.SoundData;

/**
 * An edit of a sound annotation: its sound was recorded. The edit keeps the annotation's sound as
 * it is when the edit is made (null when it holds no audio yet).
 */
public final class SoundAnnotationEvent extends AnnotationEdit {
    @Nullable final SoundData soundData;

    public SoundAnnotationEvent(@NonNull SoundAnnotation annotation) {
        super(annotation.getPageIndex(), annotation.getAnnotationId());
        final byte[] audioData = annotation.getAudioData();
        // No audio bytes means no SoundData at all, rather than one holding empty sound.
        this.soundData = audioData != null
                ? new SoundData(audioData, annotation.getSampleRate(), annotation.getSampleSize(), annotation.getChannels(),
                        annotation.getAudioEncoding(), null)
                : null;
    }

    @Nullable
    public SoundData getSoundData() {
        return soundData;
    }
}
