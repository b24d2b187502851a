/*
 * Ties a sound annotation to the audio player controller playing it; the annotation is fixed at
 * construction, while the player is set later through attach.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.SoundAnnotation;

/**
 * The audio of one sound annotation, loaded for playing; it is attached to the player
 * ({@link AudioPlayerControllerImpl}) that plays it.
 */
public final class SoundAnnotationAudio {
    @NonNull private final SoundAnnotation annotation;
    @Nullable private AudioPlayerControllerImpl player;

    public SoundAnnotationAudio(@NonNull SoundAnnotation annotation) {
        this.annotation = annotation;
    }

    @NonNull
    public SoundAnnotation getAnnotation() {
        return annotation;
    }

    void attach(@NonNull AudioPlayerControllerImpl player) {
        // Each call replaces the previous player, so only the latest one is kept.
        this.player = player;
    }
}
